/*
 * Checks country selection and the car and boat switch through the real launch flow. pickCountry
 * makes a backend user without a country, signs in, starts LoaderActivity and follows it to
 * SelectCountryActivity. It then taps the row whose text contains the country name. After the
 * pick, the loader is expected to run again and the backend user to carry the country code. setUp
 * starts the backend and clears the session user before each test.
 */
package com.dalbeza.drivstoff.appen

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SelectCountryActivity
import com.dalbeza.drivstoff.appen.activities.SplashActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * J10 country selection (the loader sends a user without a country there) and J11 the switch
 * between car and boat stations from the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class CountryAndStationTypeTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TestSupport.startBackend()
        // AppSession outlives a single test, so a user left by an earlier test is cleared here.
        AppSession.currentUser = null
    }

    /**
     * Collects the text of every TextView under view, depth first; other leaf views add nothing. A
     * row matches when any of its texts equals the country name.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the country list the loader leads to and taps [country]. */
    private fun pickCountry(type: StationType, country: String): Pair<String, SelectCountryActivity> {
        val userId = UserFlow.newUser { countryCode = null; stationType = type }.id!!
        UserFlow.signedIn(userId)
        val select = UserFlow.follow(UserFlow.launch(LoaderActivity::class.java), SelectCountryActivity::class.java)
        val list = select.findViewById<RecyclerView>(R.id.select_country_recycler_view)
        var row: View? = null
        // Rows appear only after the list has loaded, so the search runs inside the wait and keeps
        // the matching row once found.
        UserFlow.waitFor("the country $country") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { country in texts(it) }
            row != null
        }
        UserFlow.tap(row!!)
        return userId to select
    }

    @Test
    fun aUserWithoutACountryPicksOneAndTheLoaderRunsAgain() {
        val (userId, select) = pickCountry(StationType.Cars, "Sweden")
        UserFlow.follow(select, LoaderActivity::class.java)
        assertEquals("SE", UserFlow.user(userId)!!.get("countryCode").asString)
    }

    @Test
    fun aBoatUserPickingACountryWithoutBoatsIsMovedToCars() {
        // A boat user picks a country without boats and is expected to end up with the cars type,
        // both on the backend and in the shared preferences.
        val (userId, select) = pickCountry(StationType.Boats, "Denmark")
        UserFlow.follow(select, LoaderActivity::class.java)
        val user = UserFlow.user(userId)!!
        assertEquals("DK", user.get("countryCode").asString)
        assertEquals(StationType.Cars.code, user.get("stationType").asInt)
        assertEquals(StationType.Cars.code, SharedPrefsUtils.getStationType(context))
    }

    @Test
    fun switchingToBoatsSavesItEverywhereAndRestartsAtSplash() {
        val userId = UserFlow.newUser().id!!
        UserFlow.signedIn(userId)
        val main = UserFlow.follow(UserFlow.launch(LoaderActivity::class.java), MainActivity::class.java)
        // Fires the drawer's boats entry as if it had been tapped.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_boats, 0)

        UserFlow.follow(main, SplashActivity::class.java)
        assertEquals(StationType.Boats, AppSession.stationType)
        assertEquals(StationType.Boats.code, SharedPrefsUtils.getStationType(context))
        // The backend copy is updated after the app has restarted at the splash screen, so it is
        // waited for rather than asserted at once.
        UserFlow.waitFor("the backend user") { UserFlow.user(userId)!!.get("stationType").asInt == StationType.Boats.code }
    }
}

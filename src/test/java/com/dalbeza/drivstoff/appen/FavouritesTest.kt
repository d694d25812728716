/*
 * Covers favourites for a signed-in free user through the StationScreens steps. The first test
 * taps the heart on the station details screen twice. It waits for each change to reach the
 * backend, the session user and the locally stored stations. The second test marks two favourites
 * through the backend, then loads a boat session and a car session so both stations are stored. It
 * checks that the Favourites tab lists only the car station, with its discount label, and that the
 * latest tab offers subscriptions instead.
 */
package com.dalbeza.drivstoff.appen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.StationDetailsActivity
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.fragments.main.favourites.FavouritesRecyclerFragment
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.models.api.Favourite
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.StationUtils
import com.dalbeza.drivstoff.appen.utils.SubscriptionUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Marking a favourite (J26) and the Favourites list (J27) for a signed-in free user.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesTest {

    private val s = StationScreens

    /**
     * Reads the user from the backend; a null favourites list counts as none.
     */
    private fun backendFavourites(id: String?): List<Int> =
        s.call<UserViewModel>("reading the user") { a, cb -> a.getUser(id, cb) }.favouriteStations ?: emptyList()

    /**
     * Names of the locally stored stations flagged as favourites.
     */
    private fun localFavourites() = s.storedStations(favourites = true).map { it.name }

    @Test
    fun theDetailsHeartMarksAndUnmarksOnTheBackendTheUserAndTheLocalCopy() {
        val main = s.signInNewUser()
        val station = s.storedStation("Nordlys Majorstuen")
        // showDetails only starts the activity; the test builds it from the recorded intent.
        StationUtils.showDetails(main, station, "D")
        val details = Robolectric.buildActivity(StationDetailsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val heart = details.findViewById<View>(R.id.station_details_favourite)
        val id = AppSession.currentUser!!.id

        s.tap(heart)
        // One tap must reach three places: the backend user, AppSession's current user and the
        // stored stations. Each is waited for because they update asynchronously.
        TestSupport.waitFor("the favourite on the backend") { station.id in backendFavourites(id) }
        assertTrue(heart.isActivated)
        TestSupport.waitFor("the favourite in the user") { AppSession.currentUser!!.favouriteStations == listOf(station.id) }
        TestSupport.waitFor("the favourite in the local copy") { "Nordlys Majorstuen" in localFavourites() }

        s.tap(heart)
        TestSupport.waitFor("the favourite gone from the backend") { station.id !in backendFavourites(id) }
        assertFalse(heart.isActivated)
        TestSupport.waitFor("the favourite gone from the user") { AppSession.currentUser!!.favouriteStations!!.isEmpty() }
        TestSupport.waitFor("the favourite gone from the local copy") { "Nordlys Majorstuen" !in localFavourites() }
    }

    @Test
    fun favouritesListsOnlyTheCurrentStationTypeAndLatestIsClosedBelowCore() {
        // Discount 1 on the user is what makes the row below show a discounted price.
        val user = s.newUser { discounts = listOf(1) }
        // Stations 1 and 8 are marked as favourites straight through the backend, not through the
        // UI.
        for (stationId in listOf(1, 8)) {
            s.call<String>("marking $stationId") { a, cb -> a.updateFavourite(Favourite(user.id, stationId), true, cb) }
        }
        // Boat stations come into the local copy as a boat-type session loads them.
        s.load(user.id, StationType.Boats)
        // s.load returns the intent the main screen is built from, here for a cars session.
        val main = Robolectric.buildActivity(MainActivity::class.java, s.load(user.id, StationType.Cars)).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_favourites
        s.settle()

        val favourites = s.navFragment(main)
        // The favourites fragment holds one child page per tab, and only the selected tab's page
        // is visible.
        fun visiblePage() = favourites.childFragmentManager.fragments.filterIsInstance<FavouritesRecyclerFragment>().first { it.isVisible }
        fun recycler() = visiblePage().requireView().findViewById<RecyclerView>(R.id.favourites_recycler_view)
        TestSupport.waitFor("the Nearest favourites") { recycler().adapter!!.itemCount > 0 }
        // Only one favourite is listed, although both are stored, because the list keeps to the
        // current station type.
        assertEquals(listOf("Nordlys Majorstuen"), s.rows(recycler()))
        // The user's Nordlys membership discounts the row's prices, and the row says so.
        val label = recycler().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.favourites_recycler_view_item_price_discounted)
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(main.getString(R.string.discounts_price_label), label.text.toString())

        // Tab 2 is the latest tab; for this user its rows are expected to match the Pro
        // subscription details one for one, and the subscription button to show.
        favourites.requireView().findViewById<TabLayout>(R.id.favourites_tab_layout).getTabAt(2)!!.select()
        // A longer settle gives the tab switch and its page time to load.
        s.settle(1000)
        assertEquals(SubscriptionUtils.getDetailsForPro().size, recycler().adapter!!.itemCount)
        assertEquals(View.VISIBLE, visiblePage().requireView().findViewById<View>(R.id.favourites_subscription_options_button).visibility)
    }
}

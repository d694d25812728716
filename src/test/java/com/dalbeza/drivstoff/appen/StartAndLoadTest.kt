/*
 * Drives app start-up end to end under Robolectric. UserFlow reads the backend over plain HTTP at
 * the URL in the drivstoff.api.url system property, stores a user id as the signed-in one,
 * launches activities and follows the intents each one starts. Before every test, StartAndLoadTest
 * starts the backend and clears AppSession.currentUser, so no loaded user carries over from an
 * earlier test. Each test writes stored state first (station type, user id, notification token)
 * and then launches SplashActivity or LoaderActivity. It chains through follow, which asserts the
 * class of every next activity before building it, and finally checks AppSession and the backend's
 * copy of the user.
 */
package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dalbeza.drivstoff.appen.activities.AuthenticationActivity
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SplashActivity
import com.dalbeza.drivstoff.appen.application.DrivstoffApplication
import com.dalbeza.drivstoff.appen.enums.BanType
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.SharedPrefsUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * What the flow tests share: the backend stand-in read over HTTP, the stored user id, and a user's
 * way through the screens (the activity the app starts next).
 */
internal object UserFlow : AppSteps() {

    /**
     * Returns null for any status other than 200 instead of throwing, so callers that add !! fail
     * right at the call. A JSON array body is wrapped as the "items" member of a new object, so
     * every caller gets a JsonObject, and backendStationIds reads its list through that member.
     */
    fun backend(method: String, path: String, body: String? = null): JsonObject? {
        val connection = URL(System.getProperty("drivstoff.api.url") + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        // Only a request with a body turns on output and sends it as JSON; GET calls leave
        // doOutput off.
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            // use closes the stream, so the body is complete before responseCode is requested.
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        if (connection.responseCode != 200) return null
        val element = connection.inputStream.bufferedReader().use { JsonParser.parseReader(it) }
        // Example: a body of [1,2] comes back as {"items":[1,2]}, while an object body is returned
        // as parsed.
        return if (element.isJsonObject) element.asJsonObject else JsonObject().apply { add("items", element) }
    }

    /**
     * TestSupport.waitFor that also lets Robolectric's clock run, so that layout frames and
     * posted delays happen as they would on a device.
     */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) =
        TestSupport.waitFor(what, timeoutMs) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); done() }

    /**
     * Null whenever the backend does not answer 200 for that id.
     */
    fun user(id: String): JsonObject? = backend("GET", "users/$id")

    /**
     * Stores the id through AuthUtils as the current user;
     * launcherSendsANewUserToSignInAndAStoredUserToTheLoader shows that this alone changes where
     * SplashActivity goes.
     */
    fun signedIn(userId: String) = AuthUtils.saveCurrentUserId(RuntimeEnvironment.getApplication(), userId)

    /** Starts the activity the way the launcher does. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent ?: Intent(RuntimeEnvironment.getApplication(), cls)).setup().get()

    /** Waits until [from] starts another activity and returns that intent. */
    fun nextIntent(from: Activity, what: String): Intent {
        var next: Intent? = null
        // Each check idles the main looper for 50 ms, so an intent started after a posted delay
        // can still show up. nextStartedActivity also removes the intent it returns from the
        // shadow's queue.
        waitFor(what) { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /** Waits for the next activity [from] starts, checks its class and starts it. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        val next = nextIntent(from, cls.simpleName)
        // Comparing class names catches a wrong next screen before it is built; the intent itself,
        // extras included, then builds the new activity.
        assertEquals(cls.name, next.component!!.className)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Ids of the backend's live stations of one type. */
    fun backendStationIds(type: StationType): Set<Int> =
        backend("GET", "stations?stationType=${type.code}&includeDeleted=true")!!.getAsJsonArray("items")
            .map { it.asJsonObject }.filter { it.get("deleted").asInt == 0 }.map { it.get("id").asInt }.toSet()
}

/**
 * J1 process start, J2 launcher routing and J3 the loader's chain, its error path and the rules
 * of the chain (staff overrides, the permanent ban).
 */
@RunWith(RobolectricTestRunner::class)
class StartAndLoadTest {

    /**
     * A getter, so each access casts the application that Robolectric made for the current test.
     */
    private val context get() = RuntimeEnvironment.getApplication() as DrivstoffApplication

    @Before
    fun setUp() {
        TestSupport.startBackend()
        // AppSession is a shared object, so the user that a previous test loaded is cleared here.
        AppSession.currentUser = null
    }

    @Test
    fun processStartTakesTheStoredStationType() {
        SharedPrefsUtils.saveStationType(context, StationType.Boats.code)
        // Calls onCreate directly to rerun process start after the stored type changes. The second
        // round shows the stored value is read again each time rather than kept from the first.
        context.onCreate()
        assertEquals(StationType.Boats, AppSession.stationType)
        SharedPrefsUtils.saveStationType(context, StationType.Cars.code)
        context.onCreate()
        assertEquals(StationType.Cars, AppSession.stationType)
    }

    @Test
    fun launcherSendsANewUserToSignInAndAStoredUserToTheLoader() {
        // With no user stored, the splash hands off to sign-in and finishes itself.
        val splash = UserFlow.launch(SplashActivity::class.java)
        assertEquals(AuthenticationActivity::class.java.name, UserFlow.nextIntent(splash, "sign-in").component!!.className)
        assertTrue(splash.isFinishing)

        UserFlow.signedIn(UserFlow.newUser().id!!)
        val again = UserFlow.launch(SplashActivity::class.java)
        assertEquals(LoaderActivity::class.java.name, UserFlow.nextIntent(again, "loader").component!!.className)
    }

    @Test
    fun loaderFetchesEverythingStoresTheStationsAndOpensMain() {
        // The user has discount 3 selected, which the loader must carry into AppSession.discounts
        // as the only selected one.
        val userId = UserFlow.newUser { discounts = listOf(3) }.id!!
        UserFlow.signedIn(userId)
        AuthUtils.saveNotificationToken(context, "t1-token")
        val loader = UserFlow.follow(UserFlow.launch(SplashActivity::class.java), LoaderActivity::class.java)
        UserFlow.follow(loader, MainActivity::class.java)

        assertEquals(userId, AppSession.currentUser!!.id)
        // The config here differs from the staff config in
        // staffGetTheWideConfigAndOthersTheServers (maxPrice 30 against 99.99).
        assertEquals(30.0, AppSession.currentConfig.maxPrice, 0.001)
        assertEquals(listOf(3), AppSession.discounts.filter { it.selected }.map { it.id })
        assertEquals(4, AppSession.countries.size)
        assertEquals(listOf("ad-1", "ad-2"), AppSession.stationAds.map { it.id })
        val stored = UserFlow.storedStations()
        // Only live car stations may be stored: backendStationIds asks with includeDeleted=true
        // and then drops every item whose deleted is not 0.
        assertEquals(UserFlow.backendStationIds(StationType.Cars), stored.map { it.id }.toSet())
        assertEquals("D", AppSession.gasTypesOrdered.first())
        // The changed token and the build are patched into the backend user.
        val user = UserFlow.user(userId)!!
        assertEquals("t1-token", user.getAsJsonObject("notificationSettings").get("token").asString)
        assertEquals("1.6.0-220331", user.getAsJsonObject("customData").get("latestVersionAndroid").asString)
    }

    @Test
    fun loaderWithAnUnknownUserShowsTheSignInErrorAndSignsOut() {
        // The loader fails on this id and shows both its retry and sign-out actions.
        UserFlow.signedIn("t1-no-such-user")
        val loader = UserFlow.launch(LoaderActivity::class.java)
        val signOut = loader.findViewById<TextView>(R.id.loader_error_sign_out)
        UserFlow.waitFor("the error") { signOut.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, loader.findViewById<View>(R.id.loader_error_retry).visibility)

        // With an empty stored id, the retry fails at sign-in, and the error text is expected to
        // change to message_error_sign_in.
        UserFlow.signedIn("")
        UserFlow.tap(loader.findViewById(R.id.loader_error_retry))
        assertEquals(context.getString(R.string.message_error_sign_in),
            loader.findViewById<TextView>(R.id.loader_error_text).text.toString())

        // Signing out must both route to AuthenticationActivity and clear the stored id.
        UserFlow.tap(signOut)
        assertEquals(AuthenticationActivity::class.java.name, UserFlow.nextIntent(loader, "sign-in").component!!.className)
        assertNull(AuthUtils.getCurrentUserId(context))
    }

    @Test
    fun staffGetTheWideConfigAndOthersTheServers() {
        // staff-god is expected to get the wide config: prices from 0 to 99.99, updates every
        // minute, a range of 9999999 m and a 10 s delay.
        UserFlow.signedIn("staff-god")
        UserFlow.follow(UserFlow.launch(LoaderActivity::class.java), MainActivity::class.java)
        val config = AppSession.currentConfig
        assertEquals(0.0, config.minPrice, 0.001)
        assertEquals(99.99, config.maxPrice, 0.001)
        assertEquals(1L, config.updateMinutes)
        assertEquals(9999999L, config.updateRangeMeters)
        assertEquals(10L, config.secondsDelayForUpdate)
    }

    @Test
    fun aBanFromPriceChangesDoesNotStopTheLoader() {
        // The seeded banned-user has banType 1 (PriceChanges); only Permanent (99) stops the load.
        UserFlow.signedIn("banned-user")
        // Reaching MainActivity is itself the check that the load went on; the assertion then
        // confirms that the ban type was read.
        UserFlow.follow(UserFlow.launch(LoaderActivity::class.java), MainActivity::class.java)
        assertEquals(BanType.PriceChanges, AppSession.currentUser!!.banType)
    }
}

package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.BackendServer
import com.dalbeza.drivstoff.appen.activities.LoaderActivity
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.api.ApiCallImpl
import com.dalbeza.drivstoff.appen.api.ApiError
import com.dalbeza.drivstoff.appen.api.ApiErrorType
import com.dalbeza.drivstoff.appen.database.DbCallback
import com.dalbeza.drivstoff.appen.enums.StationType
import com.dalbeza.drivstoff.appen.enums.StationTypeFilter
import com.dalbeza.drivstoff.appen.interfaces.OnSingleClickListener
import com.dalbeza.drivstoff.appen.models.StationViewModel
import com.dalbeza.drivstoff.appen.models.UserViewModel
import com.dalbeza.drivstoff.appen.utils.AppSession
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.facebook.internal.FacebookInitProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import java.util.UUID

/**
 * What the tests share: the backend stand-in, started once per JVM on a free port, and ways to
 * wait for the app's asynchronous calls and to read what a screen shows.
 */
object TestSupport {

    /**
     * Starts the backend stand-in unless this JVM already runs one, and points the app at it
     * through the setting that ApiController reads.
     */
    fun startBackend() {
        // Robolectric starts no content providers; on a device the Facebook SDK's provider
        // initialises it before any activity runs.
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // Retrofit posts its answers to the main thread only on a Dalvik VM; Robolectric runs on a
        // JVM, so it is told it is on one, as the app is on a device.
        System.setProperty("java.vm.name", "Dalvik")
        // Set once per JVM, so later calls reuse the server already started.
        if (System.getProperty("drivstoff.api.url") == null) {
            // Port 0 lets the system pick a free port; the URL is built from the port it got.
            val server = BackendServer.start(0)
            System.setProperty("drivstoff.api.url", "http://127.0.0.1:${server.port}/")
        }
    }

    /**
     * Runs the main looper until [done] holds; the app's requests answer on OkHttp's threads
     * and post their results to the main thread.
     */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        // Wall-clock time, since the answers come from real threads and not from Robolectric's
        // clock.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // Runs the results that OkHttp's threads have posted to the main looper so far.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Sleeping gives the request threads time to answer before the next check.
            Thread.sleep(20)
        }
    }

    /**
     * Clears the app's double-click guard. It keeps the last click time in a static field, while
     * Robolectric's clock starts over for every test, so a click in an earlier test could block
     * the clicks of a later one.
     */
    fun resetClickGuard() {
        // The field is static, so it is set on null; a renamed field breaks every tap.
        OnSingleClickListener::class.java.getDeclaredField("previousClickTimeMillis")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The texts of the visible text views of a screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // A hidden view hides its whole subtree, so none of its children are walked.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}

/**
 * A user's steps that the job tests share: requests through the app's own API, new users, signing
 * in as the app does (stored user id, then LoaderActivity), taps and dialogs, and the local copy
 * of the stations. Each group of tests adds the steps of its own screens.
 */
open class AppSteps {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Lets delayed posts, animations and layout run on the main looper's clock. */
    fun settle(ms: Long = 500) {
        // Moves Robolectric's main-looper clock forward by [ms], running whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Runs one request of the app's API; returns its answer or its error. */
    fun <T> result(request: (ApiCallImpl, ApiCallImpl.CallbackInterface<T>) -> Unit): Pair<T?, ApiError?> {
        var answer: T? = null
        var error: ApiError? = null
        request(ApiCallImpl(app), object : ApiCallImpl.CallbackInterface<T> {
            override fun success(responseObj: T) { answer = responseObj }
            override fun fail(apiError: ApiError, errorType: ApiErrorType) { error = apiError }
        })
        // A success carrying null cannot be told from no answer, so it ends in the timeout.
        TestSupport.waitFor("the backend's answer") { answer != null || error != null }
        return Pair(answer, error)
    }

    /** Runs one request of the app's API and returns its answer; a failure fails the test. */
    fun <T> call(what: String = "the request", request: (ApiCallImpl, ApiCallImpl.CallbackInterface<T>) -> Unit): T =
        result(request).let { it.first ?: throw AssertionError("$what failed: ${it.second?.status} ${it.second?.error}") }

    fun backendUser(userId: String?): UserViewModel = call { a, cb -> a.getUser(userId, cb) }

    /** A new user of Norway saved through the app's saveUser; [edit] sets other fields first. */
    fun newUser(edit: UserViewModel.() -> Unit = {}): UserViewModel {
        TestSupport.startBackend()
        // Eight characters of a random UUID keep ids apart on the shared backend.
        val id = "user-" + UUID.randomUUID().toString().take(8)
        val user = UserViewModel(id = id, username = "User $id", email = "$id@test.example",
            phoneNumber = "4790000000", countryCode = "NO").apply(edit)
        return call("saving the user") { a, cb -> a.saveUser(user, cb) }
    }

    /** Stores [userId] as sign-in does, runs LoaderActivity for [type] and returns the intent it starts. */
    fun load(userId: String?, type: StationType = StationType.Cars): Intent {
        TestSupport.startBackend()
        // The stored id is what LoaderActivity reads to choose the signed-in user.
        AuthUtils.saveCurrentUserId(app, userId)
        // The session outlives each test in this JVM; a new process starts with these values.
        AppSession.stationType = type
        AppSession.stationTextFilter = ""
        AppSession.stationTypeFilter = StationTypeFilter.Cheapest
        AppSession.currentLocation = null
        // Screens of an earlier sign-in may have started activities that no test took.
        while (shadowOf(app).nextStartedActivity != null) continue
        val loader = Robolectric.buildActivity(LoaderActivity::class.java).setup().get()
        // peek leaves the intent in place, so the next line can still take it.
        TestSupport.waitFor("the loader to finish") { shadowOf(loader).peekNextStartedActivity() != null }
        return shadowOf(loader).nextStartedActivity
    }

    /**
     * Signs [userId] in with [load], then runs [beforeMain] (the config is loaded by then) and
     * opens the main screen the loader starts.
     */
    fun signIn(userId: String?, type: StationType = StationType.Cars, beforeMain: () -> Unit = {}): MainActivity {
        val next = load(userId, type)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Runs after the loader has loaded the config and before MainActivity is created.
        beforeMain()
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Starts of other screens so far are not the user's doing.
        while (shadowOf(main).nextStartedActivity != null) continue
        return main
    }

    /** A user's tap: only a shown, enabled and clickable view takes it. */
    fun tap(view: View) {
        // Refuses a tap no user could make, on a hidden, disabled or non-clickable view.
        assertTrue("$view cannot be tapped", view.isShown && view.isEnabled && view.isClickable)
        // Reset before every tap, so the double-click guard never swallows a test's tap.
        TestSupport.resetClickGuard()
        // performClick returns false when the view has no click listener.
        assertTrue("the tap was not taken", view.performClick())
        settle()
    }

    /** The message of the alert dialog on screen, if one is. */
    fun dialogMessage(): String? {
        // A dismissed dialog counts as none, so an old message is never returned.
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * The latest dialog must be an androidx AlertDialog, or the cast throws.
     */
    fun pressDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        settle()
    }

    /** Runs [block] with the device off the network, as when it loses its connection. */
    fun offline(block: () -> Unit) {
        val manager = app.getSystemService(ConnectivityManager::class.java)
        val network = manager.activeNetwork
        val connected = manager.getNetworkCapabilities(network)
        // Empty capabilities make the network read as having no connection.
        shadowOf(manager).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
        try {
            block()
        } finally {
            // The saved capabilities are restored even when the block throws.
            shadowOf(manager).setNetworkCapabilities(network, connected)
        }
    }

    /** The Robolectric controller that runs [activity]'s lifecycle. */
    fun controller(activity: Activity): ActivityController<*> =
        ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }
            .get(shadowOf(activity)) as ActivityController<*>

    /** Recreates [activity] as a rotation does, and returns the new instance. */
    fun <T : Activity> recreate(activity: T): T {
        // recreate swaps the activity inside its controller, so the new instance is read from
        // there.
        activity.recreate()
        settle()
        @Suppress("UNCHECKED_CAST")
        return controller(activity).get() as T
    }

    /** A user's pull on a swipe-refresh layout: the spinner shows and its listener runs. */
    fun pull(layout: SwipeRefreshLayout) {
        // Setting isRefreshing does not call the listener, so the private mListener is called
        // directly.
        layout.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** Lays a popup's window out on the 320 px wide screen; the host lays out no dialog window. */
    fun layOutDialog(view: View) {
        val root = view.rootView
        // Exactly 320 px wide and at most 470 px tall, so a popup's layout has sizes to check.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    /**
     * Recycles the first row of [list] for the second item, as a scroll does, types [text] into the
     * row's field [editId], then shows the first item in the row again; returns what the field shows.
     */
    fun firstItemAfterTypingInItsRecycledRow(list: RecyclerView, editId: Int, text: String): String {
        val holder = list.findViewHolderForAdapterPosition(0)!!
        val field = holder.itemView.findViewById<EditText>(editId)
        // Binding the second item into the first row's holder is what a scroll does when it reuses
        // the row.
        list.adapter!!.bindViewHolder(holder, 1)
        field.setText(text)
        list.adapter!!.bindViewHolder(holder, 0)
        return field.text.toString()
    }

    /** The stations, or the favourites, as the screens read them from the local database. */
    fun storedStations(favourites: Boolean = false): List<StationViewModel> {
        var result: List<StationViewModel>? = null
        val callback = object : DbCallback<List<StationViewModel>> {
            override fun success(result0: List<StationViewModel>) { result = result0 }
            override fun fail(throwable: Throwable) = throw AssertionError(throwable)
        }
        if (favourites) AppSession.db.getFavourites(callback) else AppSession.db.getStations(callback)
        TestSupport.waitFor("the local stations") { result != null }
        // The wait above ensures result is set here; a database failure is thrown from its
        // callback instead.
        return result!!
    }
}

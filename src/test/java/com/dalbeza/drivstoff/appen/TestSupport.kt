package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.dalbeza.drivstoff.appen.interfaces.OnSingleClickListener
import com.facebook.internal.FacebookInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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
        if (System.getProperty("drivstoff.api.url") == null) {
            val server = BackendServer.start(0)
            System.setProperty("drivstoff.api.url", "http://127.0.0.1:${server.port}/")
        }
    }

    /**
     * Runs the main looper until [done] holds; the app's requests answer on OkHttp's threads
     * and post their results to the main thread.
     */
    fun waitFor(what: String, timeoutMs: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * Clears the app's double-click guard. It keeps the last click time in a static field, while
     * Robolectric's clock starts over for every test, so a click in an earlier test could block
     * the clicks of a later one.
     */
    fun resetClickGuard() {
        OnSingleClickListener::class.java.getDeclaredField("previousClickTimeMillis")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    /** The texts of the visible text views of a screen, in layout order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}

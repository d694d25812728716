package com.dalbeza.drivstoff.appen

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dalbeza.drivstoff.appen.activities.AuthenticationActivity
import com.dalbeza.drivstoff.appen.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: the launcher under Robolectric with the backend stand-in running, following each
 * activity the app starts, printing what each screen shows, and writing a PNG of the last one.
 * For a new user the app ends on the sign-in screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun newUserIsLedFromTheLauncherToSignIn() {
        TestSupport.startBackend()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            TestSupport.waitFor("the screen to settle", 3000) { true }
            println("== ${activity.javaClass.simpleName}")
            TestSupport.visibleTexts(activity).forEach { println("   $it") }
            // The loop ends on the first screen that starts no other, which is where the app comes
            // to rest.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<out Activity>
            // Each screen is built from the exact intent that started it, so its extras carry
            // over.
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        val root = activity.window.decorView
        // A window that has not been laid out has size 0, which createBitmap rejects.
        // coerceAtLeast(1) keeps the call valid.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(AuthenticationActivity::class.java, activity.javaClass)
    }
}

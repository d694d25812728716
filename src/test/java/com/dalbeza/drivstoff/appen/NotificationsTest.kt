/*
 * Tests push and in-app messaging without a device. The Firebase messaging service is built with
 * Robolectric and its callbacks are called directly. Notifications are read from the shadow
 * NotificationManager, and started activities from the shadow of the main activity. Covered are a
 * new token reaching the backend user at the next sign-in, and a repeated push replacing the shown
 * notification. Also covered are in-app message links that open a screen only when the URL has the
 * expected shape, and the drawer's competitions entry opening a browser.
 */
package com.dalbeza.drivstoff.appen

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.activities.SubscriptionsActivity
import com.dalbeza.drivstoff.appen.adapters.FirebaseMessageClickListener
import com.dalbeza.drivstoff.appen.services.FirebaseNotificationsService
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push notifications and in-app messages: the FCM token reaching the user (J48), a received push
 * shown (J49), an in-app message's button opening a screen (J50), and the drawer's competitions
 * link (J51).
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    /**
     * A created FirebaseNotificationsService, built without the system binding to it.
     */
    private fun service() = Robolectric.buildService(FirebaseNotificationsService::class.java).create().get()

    /**
     * Builds a RemoteMessage from a bundle carrying a notification title and body, so
     * onMessageReceived treats it as a notification message.
     */
    private fun push(title: String, body: String) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", title)
        putString("gcm.n.body", body)
    })

    @Test
    fun refreshedTokenIsSentToTheUserOnTheNextLoad() {
        val user = PlaySteps.newUser()
        val token = "fcm-${user.id}"
        // The new token is stored locally first; the sign-in that follows is what sends it on to
        // the backend user.
        service().onNewToken(token)
        assertEquals(token, AuthUtils.getNotificationToken(PlaySteps.app))
        PlaySteps.signIn(user.id)
        assertEquals(token, PlaySteps.backendUser(user.id).notificationSettings.token)
    }

    @Test
    fun receivedPushReplacesTheShownNotificationAndOpensMain() {
        TestSupport.startBackend()
        val service = service()
        service.onMessageReceived(push("Price alert", "Diesel under 19"))
        // Two pushes with the same title leave the manager holding one notification, the later
        // one.
        service.onMessageReceived(push("Price alert", "Diesel under 18"))
        val notifications = PlaySteps.app.getSystemService(NotificationManager::class.java)
        val manager = shadowOf(notifications)
        assertEquals(1, manager.size())
        val shown = manager.getNotification(13579)
        assertEquals("Diesel under 18", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(PlaySteps.app.getString(R.string.default_notification_channel_id), shown.channelId)
        // The channel must exist, since Android does not show a notification posted to a channel
        // that was never created.
        assertNotNull(notifications.getNotificationChannel(shown.channelId))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP reuses a running MainActivity and closes the activities above
        // it.
        assertTrue(open.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun inAppMessageButtonOpensOnlyAKnownScreen() {
        val main = PlaySteps.signIn(PlaySteps.newUser().id)
        val listener = FirebaseMessageClickListener()
        // Neither URL has the shape the listener accepts, so each must start nothing; the URL is
        // the assertion's message.
        for (url in listOf("https://fuelprices.example/screen--unknown", "https://fuelprices.example/page--subscriptions")) {
            listener.messageClicked(InAppMessage(), Action(url))
            PlaySteps.settle()
            assertNull(url, shadowOf(main).nextStartedActivity)
        }
        // Only a link in this shape opens the subscriptions screen.
        listener.messageClicked(InAppMessage(), Action("https://fuelprices.example/app/screen--subscriptions"))
        PlaySteps.settle()
        assertEquals(SubscriptionsActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun competitionsEntryOpensTheNewsPageInTheBrowser() {
        val main = PlaySteps.signIn(PlaySteps.newUser().id)
        // The competitions entry opens a browser view of the news page rather than an app screen.
        PlaySteps.drawerItem(main, R.id.nav_competitions)
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://example-site.example/nyheter/"), browser.data)
    }
}

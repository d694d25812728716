/*
 * Receives Firebase Cloud Messaging events and shows each incoming message as a system
 * notification that opens MainActivity when tapped. A refreshed registration token is passed to
 * AuthUtils to be saved. Every notification is posted with the same fixed id, so a new one
 * replaces one still on screen instead of stacking. On Android 8.0 and later the channel is
 * created before each post, and creating it again with the same id adds no second channel.
 */
package com.dalbeza.drivstoff.appen.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dalbeza.drivstoff.appen.R
import com.dalbeza.drivstoff.appen.activities.MainActivity
import com.dalbeza.drivstoff.appen.utils.AuthUtils
import com.dalbeza.drivstoff.appen.utils.Logging

class FirebaseNotificationsService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
        private const val ID = 13579
    }

    override fun onNewToken(token: String) {
        Logging.debug(TAG, "Refreshed token: $token")
        AuthUtils.saveNotificationToken(this, token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logging.debug(TAG, "Message From: ${remoteMessage.from}")

        showNotification(remoteMessage)
    }

    private fun showNotification(remoteMessage: RemoteMessage) {
        val intent = Intent(this, MainActivity::class.java)
        // If MainActivity is already in the task, the activities above it are closed instead of
        // opening another copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Android 12 and later need an explicit mutability flag. FLAG_ONE_SHOT lets the intent be
        // used only once.
        val pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE + PendingIntent.FLAG_ONE_SHOT else PendingIntent.FLAG_ONE_SHOT)

        // A message without a notification payload gives an empty title and body here.
        val title = remoteMessage.notification?.title ?: ""
        val message = remoteMessage.notification?.body ?: ""

        Logging.debug(TAG, "Message Notification Title: $title")
        Logging.debug(TAG, "Message Notification Body: $message")

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        notificationManager.notify(ID, notificationBuilder.build())
    }
}

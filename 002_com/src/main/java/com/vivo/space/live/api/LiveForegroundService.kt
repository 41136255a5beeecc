/*
 * Keeps the service in the foreground with a notification that opens the forum post detail list
 * activity when tapped. handleIntent3 and onStartCommand both build and post this notification.
 * START_STICKY asks the system to restart the service after it is killed, and onDestroy removes
 * the notification before the base teardown.
 */
package com.vivo.space.live.api

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.vivo.space.component.service.BaseService
import com.vivo.space.forum.activity.ForumPostDetailListActivity
import com.vivo.space.R

class LiveForegroundService: BaseService() {

    override fun handleIntent3(intent: Intent?) {
        startForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return START_STICKY
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    private fun startForegroundNotification() {
        val resultIntent = Intent(
            this,
            ForumPostDetailListActivity::class.java
        )
        // Request code 0 with FLAG_IMMUTABLE gives a pending intent whose wrapped intent the
        // system cannot alter.
        val resultPendingIntent = PendingIntent.getActivity(
            this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE
        )
        val notification: Notification = NotificationCompat.Builder(this,"110")
            .setContentIntent(resultPendingIntent)
            .build()
        // The channel is created and startForeground is called only on API 26 and later; on older
        // versions the service does not enter the foreground here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(
                NotificationManager::class.java
            )
            // The channel id is the one the notification is built with.
            mNotificationManager.createNotificationChannel(
                NotificationChannel(
                    "110",
                    getString(R.string.space_component_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
            )
            startForeground(110, notification)
        }
    }

}

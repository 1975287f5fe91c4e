/*
 * Receives Firebase push messages and shows them as notifications that open the dashboard, but
 * only while the login flag in the shared preferences is set. New tokens go into the same
 * preferences file. Each notification takes its id from a counter stored there, so notifications
 * do not replace each other.
 */
package com.bridadex.bridadex.fcmNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.lifecycle.ColorRes
import app.lifecycle.Drawables
import app.lifecycle.StringIds
import kotlin.text.orEmpty as nullToEmpty
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.bridadex.bridadex.ui.dashboard.DashboardActivity

class MyFcmListenerService : FirebaseMessagingService() {
    val tag = "MyFcmListenerService"

    override fun onMessageReceived(message: RemoteMessage) {
        // Any exception is logged and swallowed so that a bad message cannot crash the service.
        try {
            message.data
            // Messages are dropped unless the login flag in the "Bridadex" preferences is true.
            if (!getSharedPreferences("Bridadex", Context.MODE_PRIVATE).getBoolean("IS_USER_ALREADY_LOGIN", false)) return
            Log.e("TAG", "FCM MSG ==" + message.data)
            // Title and body come from the notification payload, and null becomes an empty string.
            // SINGLE_TOP reuses a dashboard that is already on top instead of stacking a new one.
            showNotification(this,message.notification?.title.nullToEmpty(),message.notification?.body.nullToEmpty(), Intent(this, DashboardActivity::class.java).apply { addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP) })

        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "error==" + e.message)
        }
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        // apply() writes the token to disk asynchronously.
        getSharedPreferences("Bridadex", Context.MODE_PRIVATE).edit().putString("FCM_TOKEN", newToken).apply()
        Log.e(tag, "token=$newToken")
    }


    /**
     * NotificationChannel exists only from API 26, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun showNotification(
        context: Context,
        title: String,
        body: String,
        resultIntent: Intent
    ) {
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = getString(StringIds.default_notification_channel_id)
        val channelName = getString(StringIds.default_notification_channel_id)
        val importance = NotificationManager.IMPORTANCE_HIGH
        // The channel id and the visible name both come from the same string resource. After the
        // first creation, recreating a channel with the same id does not change its importance,
        // sound or vibration.
        val notificationChannel = NotificationChannel(channelId, channelName, importance)
        notificationChannel.enableVibration(true)
        notificationChannel.enableLights(true)

        notificationChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build())

        mNotificationManager.createNotificationChannel(notificationChannel)

        val mBuilder = NotificationCompat.Builder(context, channelId)

        mBuilder.setSmallIcon(Drawables.ic_notification_small)
        mBuilder.setColor(ContextCompat.getColor(context, ColorRes.colorPrimary))
        mBuilder.setContentTitle(title)
        mBuilder.setContentText(body)
        mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(body))
        mBuilder.setAutoCancel(true)

        // On API 26 and later, the channel's settings decide sound, vibration and lights rather
        // than these defaults.
        mBuilder.setDefaults(Notification.DEFAULT_ALL)

        /**
         * Creates an artificial back stack for started Activity.

         * This ensures that navigating backward from the Activity leads out of
         * your application to the Home screen.
         */
        val stackBuilder = TaskStackBuilder.create(context)
        // Limits resolution to activities in this app.
        resultIntent.setPackage(context.packageName)
        var resolvedActivity = resultIntent.component
        if (resolvedActivity == null) {
            resolvedActivity = resultIntent.resolveActivity(context.packageManager)
        }
        if (resolvedActivity != null) {
            // Adds the manifest-declared parents of the target activity so that Back walks up
            // through them.
            stackBuilder.addParentStack(resolvedActivity)
        }

        stackBuilder.addNextIntent(resultIntent)

        stackBuilder.addParentStack(ComponentName(context, DashboardActivity::class.java))

        /*
         * Notification ID to allow for future updates, taken from an
         * incrementing counter so every notification gets its own id
         */
        val mNotificationId = getNotificationId(context)
        // Using the notification id as the request code keeps each PendingIntent distinct.
        // FLAG_UPDATE_CURRENT refreshes the extras when a code is reused, and apps targeting API
        // 31 or later must state mutability.
        val pendingIntent = stackBuilder.getPendingIntent(mNotificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)

        /**
         * Hold PendingIntent until user interacts with notification
         */
        mBuilder.setContentIntent(pendingIntent)

        /**
         * Builds the notification and issues it.
         */
        mNotificationManager.notify(mNotificationId, mBuilder.build())
    }

    /**
     * Get notification id and store the next one
     *
     * @param context
     * @return the stored id, reset to 0 once it reaches Int.MAX_VALUE
     */
    private fun getNotificationId(context: Context): Int {
        // Trace: with nothing stored, -1 is returned and 0 is saved; the next call returns 0 and
        // saves 1. A stored Int.MAX_VALUE returns 0 and saves 1.
        val mPrefs = context.getSharedPreferences("Bridadex", Context.MODE_PRIVATE).getInt("NOTIFICATION_ID", -1)
        var id = mPrefs
        if (id >= Int.MAX_VALUE)
            id = 0

        context.getSharedPreferences("Bridadex", Context.MODE_PRIVATE).edit().putInt("NOTIFICATION_ID", id + 1).apply()

        return id
    }

}

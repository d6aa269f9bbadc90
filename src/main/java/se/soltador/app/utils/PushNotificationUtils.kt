/*
 * Creates Android notification channels from NotificationChannelConfig, reports whether a channel
 * and posting are allowed, and builds and posts notifications. createNotificationChannel must run
 * before showNotification posts to that channel id. Posted notifications cancel on tap and use
 * private lock-screen visibility. Their id is the current time modulo Int.MAX_VALUE, which keeps
 * the toInt result non-negative.
 */
package se.soltador.app.utils

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.app.NotificationManager.IMPORTANCE_NONE
import android.app.PendingIntent
import android.content.Context.NOTIFICATION_SERVICE
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.prod.R
import se.soltador.app.service.BokaFirebaseMessagingService
import se.soltador.design.icons.Icons

/**
 * Utilities related to Android push notifications.
 */
object PushNotificationUtils {

    /**
     * Checks if the channel is enabled.
     */
    fun isChannelEnabled(channel: NotificationChannelConfig): Boolean {
        val context = DependencyProvider.provideApplicationContext()
        val manager = context.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannel = manager.getNotificationChannel(channel.id)
        // A channel that has not been created yet counts as enabled. Only a user-blocked channel
        // with importance NONE returns false.
        return notificationChannel == null || notificationChannel.importance != IMPORTANCE_NONE
    }

    /**
     * Creates an Android notification channel that notifications can be shown on.
     */
    fun createNotificationChannel(
        application: BokaApplication,
        channelConfig: NotificationChannelConfig
    ) {
        val id = channelConfig.id
        val name = application.getString(channelConfig.nameResId)
        val importance = IMPORTANCE_DEFAULT

        // Channels start at default importance. Creating a channel whose id already exists does
        // not reset an importance the user has changed.
        val channel = NotificationChannel(id, name, importance).apply {
            this.setShowBadge(channelConfig.showBadge)
        }

        val notificationManager: NotificationManager = application.getSystemService(
            NotificationManager::class.java
        )

        notificationManager.createNotificationChannel(channel)
    }

    val canPostNotifications: Boolean
        get() {
            // Only on API 33 and later does posting need the POST_NOTIFICATIONS runtime
            // permission, so earlier versions always report true.
            return if (BuildVersionUtils.isApi33OrLater()) {
                PermissionUtils.hasPermission(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                true
            }
        }

    fun showNotification(
        context: BokaFirebaseMessagingService,
        contentIntent: PendingIntent,
        title: String,
        text: String,
        channelConfig: NotificationChannelConfig,
        number: Int? = null,
    ) {
        val smallIcon = R.drawable.ic_notification
        // Tapping fires contentIntent and dismisses the notification. BigTextStyle repeats the
        // text so long messages can expand.
        val builder = NotificationCompat.Builder(context, channelConfig.id)
            .setSmallIcon(smallIcon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(
                // Used to enable a longer notification text.
                NotificationCompat.BigTextStyle()
                    .bigText(text)
            )
            .setAutoCancel(true)
            .setColor(context.getColor(R.color.niagara))
            .setContentIntent(contentIntent)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        // A count is attached only when given, and it is shown with the large badge icon.
        if (number != null) {
            builder
                .setNumber(number)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_LARGE)
        }

        // Each notification gets its own id from the post time, so a new one does not replace the
        // last.
        NotificationManagerCompat.from(context)
            .notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), builder.build())
    }
}

/*
 * Receives Firebase push messages and token refreshes. For a message whose data holds both a
 * delivery ID and a delivery token, it posts a system notification whose tap opens
 * NotificationClickReceiverActivity. Both handlers do nothing when ContextExtensionsKt.a returns
 * null. Icon, color, title, body and image are each resolved from message values first, then fall
 * back to manifest meta-data or app defaults. One time-based requestCode is shared by the stored
 * data, the PendingIntent and the notification ID.
 */
package io.customer.messagingpush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.RingtoneManager
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import io.customer.messagingpush.data.model.CustomerIOParsedPushPayload
import io.customer.messagingpush.di.DiGraphMessagingPushKt
import io.customer.messagingpush.extensions.ContextExtensionsKt
import io.customer.messagingpush.extensions.StringExtensionsKt
import io.customer.sdk.CustomerIO
import io.customer.sdk.CustomerIOShared
import kotlinx.coroutines.runBlocking
import kotlin.math.abs

open class CustomerIOFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Being final, this handler cannot be replaced by subclasses of this open class. An empty
     * message is logged and dropped before any delivery keys are read.
     */
    final override fun onMessageReceived(message: RemoteMessage) {
        ContextExtensionsKt.a(this)?.let { customerIOInstance ->
            val pushMessageProcessor = DiGraphMessagingPushKt.b(customerIOInstance.a)
            val pushNotificationHandler = CustomerIOPushNotificationHandler(pushMessageProcessor, message)

            CustomerIOShared.Companion.a().a.a().b("Handling push message. Bundle: ${pushNotificationHandler.a()}")

            if (pushNotificationHandler.a().isEmpty) {
                CustomerIOShared.Companion.a().a.a().b("Push message received is empty")
                return
            }

            val deliveryId = pushNotificationHandler.a().getString("CIO-Delivery-ID")
            val deliveryToken = pushNotificationHandler.a().getString("CIO-Delivery-Token")

            // A message missing either key has already been logged and is otherwise ignored:
            // pushMessageProcessor.b is not called and nothing is shown.
            if (deliveryId != null && deliveryToken != null) {
                pushMessageProcessor.b(deliveryId, deliveryToken)

                val appName: String = applicationInfo.loadLabel(packageManager).toString()
                // Current time in milliseconds, truncated to Int and passed through abs. The same
                // number keys both the PendingIntent and the notify call.
                val requestCode = abs(System.currentTimeMillis().toInt())

                // This is written before the click payload is built from the same data, so the
                // payload can carry the request code.
                pushNotificationHandler.a().putInt("requestCode", requestCode)

                val metaData = try {
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                } catch (e: Exception) {
                    CustomerIOShared.Companion.a().a.a().a("Package not found ${e.message}")
                    null
                }

                // Icon order: first, a non-blank icon name from the notification, resolved as a
                // drawable (getIdentifier returns 0 when none matches). Next comes the manifest
                // default icon if it is non-zero, and last the app's own icon. For example, a name
                // with no matching drawable and no meta-data gives applicationInfo.icon.
                val smallIconId: Int =
                    message.notification?.icon?.takeIf { it.isNotBlank() }
                        ?.let {
                            val id = resources.getIdentifier(it, "drawable", packageName)
                            if (id != 0) id else null
                        }
                        ?: metaData?.getInt("com.google.firebase.messaging.default_notification_icon", 0)?.takeUnless { it == 0 }
                        ?: applicationInfo.icon

                // Color order: first, the notification's color string through
                // StringExtensionsKt.a. If that is absent or null, the manifest default is tried
                // as a color resource id, skipped when 0 or not found. Finally, the same key is
                // read as a non-blank string. getInt returns 0 when the key holds a string, which
                // is what lets the string branch run.
                val color = message.notification?.color?.let {
                    StringExtensionsKt.a(it)
                } ?: metaData?.let { data ->
                    data.getInt("com.google.firebase.messaging.default_notification_color", 0)
                        .takeUnless { it == 0 }
                        ?.let {
                            try {
                                getColor(it)
                            } catch (e: Resources.NotFoundException) {
                                CustomerIOShared.Companion.a().a.a().a("Invalid resource $it, ${e.message}")
                                null
                            }
                        } ?: data.getString("com.google.firebase.messaging.default_notification_color", null)
                        ?.takeUnless { it.isBlank() }
                        ?.let { StringExtensionsKt.a(it) }
                }

                // Data fields win over the notification's own title and body; when neither is
                // present, the text is empty.
                val title = pushNotificationHandler.a().getString("title") ?: message.notification?.title ?: ""
                val body = pushNotificationHandler.a().getString("body") ?: message.notification?.body ?: ""

                val channelId = packageName
                val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // The channel id is the package name, so all of these notifications share one
                // channel.
                val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                    setSmallIcon(smallIconId)
                    setContentTitle(title)
                    setContentText(body)
                    setAutoCancel(true)
                    setSound(soundUri)
                    setTicker(appName)
                    setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    color?.let { setColor(it) }
                }

                // Add image to notification if it exists
                try {
                    // runBlocking waits for the image step. Any exception there only prints a
                    // stack trace, and the notification is still posted.
                    val imageUrl =
                        pushNotificationHandler.a().getString("image") ?: message.notification?.imageUrl?.toString()
                    if (imageUrl != null) {
                        runBlocking {
                            addImage(body, imageUrl, notificationBuilder)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Add notification channel
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating a channel whose id already exists does not change its importance, so
                // repeated calls leave the user's settings in place.
                notificationManager.createNotificationChannel(NotificationChannel(channelId, "$appName Notifications", NotificationManager.IMPORTANCE_DEFAULT))

                // Payload handed to the activity that handles the notification click
                val extras = CustomerIOParsedPushPayload(
                    Bundle(pushNotificationHandler.a()),
                    pushNotificationHandler.a().getString("link"),
                    deliveryId,
                    deliveryToken,
                    title,
                    body
                )
                DiGraphMessagingPushKt.a(CustomerIO.Companion.b().a)
                // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the
                // same requestCode, and FLAG_IMMUTABLE stops the receiver from altering the
                // intent.
                val pendingIntentActivity = Intent(this, NotificationClickReceiverActivity::class.java).let { intent ->
                    intent.putExtra("CIO_NotificationPayloadExtras", extras)
                    PendingIntent.getActivity(
                        this@CustomerIOFirebaseMessagingService,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
                notificationBuilder.setContentIntent(pendingIntentActivity)

                val notification = notificationBuilder.build()
                notificationManager.notify(requestCode, notification)
            }
        }
    }

    /**
     * Forwards a refreshed token to customerIOInstance.b; when ContextExtensionsKt.a returns null,
     * the token is dropped.
     */
    final override fun onNewToken(token: String) {
        ContextExtensionsKt.a(this)?.let { customerIOInstance ->
            customerIOInstance.b(token)
        }
    }

    companion object
}

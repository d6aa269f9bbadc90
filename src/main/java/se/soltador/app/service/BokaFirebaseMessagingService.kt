/*
 * Handles Firebase Cloud Messaging data messages: it reads the payload keys, resolves a push type
 * and checks that title and body are present. It then builds a MainActivity PendingIntent, shows
 * the notification and logs PUSH_RECEIVED with either success or an error reason. A Customer.io
 * delivered metric is sent only when both the delivery id and token are non-empty. On a new token,
 * the service stores it, publishes it through ServiceEvents and registers it with Customer.io.
 */
package se.soltador.app.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.customer.sdk.CustomerIO
import io.customer.sdk.data.request.MetricEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.MainActivity
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.PushNotificationType
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.customerio.CustomerIOManager
import se.soltador.app.manager.customerio.CustomerIOManagerImpl
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.utils.NotificationChannelConfig
import se.soltador.app.utils.PushNotificationUtils
import timber.log.Timber

/**
 * Receiver for incoming messages from Firebase Cloud Messaging.
 */
class BokaFirebaseMessagingService : FirebaseMessagingService() {

    private val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()

    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    private val applicationScope: CoroutineScope = DependencyProvider.provideApplicationMainScope()

    /**
     * Same lookup-and-cache as in the runtime manager: the cached CustomerIOManager, or the
     * CustomerIOManagerImpl object stored into the provider.
     */
    private val customerIOManager: CustomerIOManager = run {
        val manager = (DependencyProvider.customerIOManager
            ?: CustomerIOManagerImpl.also { DependencyProvider.customerIOManager = it })
        manager
    }

    /**
     * The when is exhaustive over the enum, so adding a push type without a branch fails to
     * compile. Both Customer.io and web URL pushes use General; only waitlist pushes use Waitlist.
     */
    private fun PushNotificationType.channelConfig(): NotificationChannelConfig = when (this) {
        PushNotificationType.WEB_URL_CAMPAIGN -> NotificationChannelConfig.General
        PushNotificationType.CIO_DEEPLINK -> NotificationChannelConfig.General
        PushNotificationType.WAITLIST_NOTIFICATION -> NotificationChannelConfig.Waitlist
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // All later reads come from this string map; an absent key yields null.
        val messageMap = remoteMessage.data

        // Push payload.
        val title = messageMap["title"]
        val body = messageMap["body"]
        val link = messageMap["url"]
        val bookingStartingPoint = messageMap["bookingStartingPoint"]
        val placeId = messageMap["placeId"]
        // A non-numeric or absent badge becomes null and is passed on as a null extra and a null
        // notification number.
        val badge = messageMap["badge"]?.toIntOrNull()

        // CIO push identifiers.
        val cioLink = messageMap["link"]
        val cioDeliveryId = messageMap["CIO-Delivery-ID"]
        val cioDeliveryToken = messageMap["CIO-Delivery-Token"]

        // Pushes without a type but with a link are Customer.io deep links.
        val pushType = messageMap["pushType"]
            ?: if (cioLink != null) PushNotificationType.CIO_DEEPLINK.identifier else null

        // Examples: a payload with only "link" resolves to CIO_DEEPLINK. A payload with neither
        // "pushType" nor "link", or with a pushType that fromIdentifier doesn't resolve, logs
        // missing_type and shows nothing.
        val type = if (pushType != null) PushNotificationType.fromIdentifier(pushType) else null
        if (type == null) {
            analyticsManager.logEvent(
                Analytic.Event.PUSH_RECEIVED,
                AnalyticEntity(Analytic.Property.ERROR_REASON, "missing_type")
            )
            return
        }

        val analyticsEntityType = AnalyticEntity(Analytic.Property.TYPE, type.identifier)
        // Null when placeId is absent and is passed to logEvent as it stands.
        val analyticsEntityPlaceId = if (placeId != null) {
            AnalyticEntity(Analytic.Property.COMPANY_ID, placeId)
        } else null

        // Logging.
        Timber.v(
            """
                <<< handleNewRemoteMessage (push):
                    type: ${type.identifier}
                    title: $title
                    body: $body
                    url: $link
                    cioLink: $cioLink
            """.trimIndent()
        )

        // Title and body must both be non-blank; otherwise the payload reason is logged below.
        if (title != null && title.isNotBlank() && body != null && body.isNotBlank()) {
            // A non-blank "link" selects this path whatever pushType says. The notification then
            // always uses CIO_DEEPLINK and the General channel, skips the permission and channel
            // checks, and carries no badge.
            if (cioLink != null && cioLink.isNotBlank()) {
                // Notifications from Customer.io.
                analyticsManager.logEvent(
                    Analytic.Event.PUSH_RECEIVED,
                    analyticsEntityType,
                    analyticsEntityPlaceId
                )

                // Set the deep link Uri immediately.
                DeeplinkParser.lastUri = Uri.parse(cioLink)

                // The resolved type is not used here; the intent extras carry CIO_DEEPLINK.
                val cioType = PushNotificationType.CIO_DEEPLINK
                val intent = Intent(this, MainActivity::class.java).apply {
                    // NEW_TASK is required when starting an activity from a service context.
                    // CLEAR_TASK removes the existing task so MainActivity starts fresh.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra("NOTIFICATION_EXTRA_URL", cioLink)
                    putExtra("NOTIFICATION_EXTRA_PUSH_TYPE", cioType.identifier)
                    putExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_ID", cioDeliveryId)
                    putExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_TOKEN", cioDeliveryToken)
                }

                // Both branches use request code 11 for the same component, and extras don't count
                // when PendingIntents are matched. FLAG_CANCEL_CURRENT therefore cancels any
                // earlier matching PendingIntent and creates one holding these extras.
                val pending: PendingIntent = PendingIntent.getActivity(
                    this,
                    11,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )

                PushNotificationUtils.showNotification(
                    context = this,
                    contentIntent = pending,
                    title = title,
                    text = body,
                    channelConfig = cioType.channelConfig()
                )

                // Track push delivered.
                if (!cioDeliveryId.isNullOrEmpty() && !cioDeliveryToken.isNullOrEmpty()) {
                    // Sent right after the notification is shown, and only when both identifiers
                    // are non-empty.
                    customerIOManager.trackMetric(
                        MetricEvent.delivered,
                        cioDeliveryId,
                        cioDeliveryToken
                    )
                }
            } else {
                // Check push channel, permission and notifications setting.
                val channelConfig: NotificationChannelConfig = type.channelConfig()
                // Requires all three: the app may post notifications, notifications are enabled
                // for the app, and the type's channel is enabled. If any of them fails, nothing is
                // shown, no delivered metric is sent, and missing_permission is logged.
                if (PushNotificationUtils.canPostNotifications &&
                    NotificationManagerCompat.from(DependencyProvider.provideApplicationContext())
                        .areNotificationsEnabled() &&
                    PushNotificationUtils.isChannelEnabled(channelConfig)
                ) {
                    analyticsManager.logEvent(
                        Analytic.Event.PUSH_RECEIVED,
                        analyticsEntityType,
                        analyticsEntityPlaceId
                    )

                    val intent = Intent(this, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        putExtra("NOTIFICATION_EXTRA_URL", link)
                        putExtra("NOTIFICATION_EXTRA_PUSH_TYPE", type.identifier)
                        putExtra("NOTIFICATION_EXTRA_BADGE", badge)
                        putExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_ID", cioDeliveryId)
                        putExtra("NOTIFICATION_EXTRA_CIO_DELIVERY_TOKEN", cioDeliveryToken)
                        // The type can still be CIO_DEEPLINK here when pushType says so but "link"
                        // is blank. In that case the place and starting point extras are left out.
                        if (type != PushNotificationType.CIO_DEEPLINK) {
                            putExtra("NOTIFICATION_EXTRA_PLACE_ID", placeId)
                            putExtra(
                                "NOTIFICATION_EXTRA_BOOKING_STARTING_POINT",
                                bookingStartingPoint
                            )
                        }
                    }

                    val pending: PendingIntent = PendingIntent.getActivity(
                        this,
                        11,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                    )

                    // Unlike the Customer.io branch, this passes the parsed badge as the
                    // notification number.
                    PushNotificationUtils.showNotification(
                        context = this,
                        contentIntent = pending,
                        title = title,
                        text = body,
                        channelConfig = channelConfig,
                        number = badge
                    )

                    // Track push delivered.
                    if (!cioDeliveryId.isNullOrEmpty() && !cioDeliveryToken.isNullOrEmpty()) {
                        customerIOManager.trackMetric(
                            MetricEvent.delivered,
                            cioDeliveryId,
                            cioDeliveryToken
                        )
                    }
                } else {
                    // The event still carries the type and place id, so failed deliveries can be
                    // grouped the same way as shown ones.
                    analyticsManager.logEvent(
                        Analytic.Event.PUSH_RECEIVED,
                        analyticsEntityType,
                        analyticsEntityPlaceId,
                        AnalyticEntity(
                            Analytic.Property.ERROR_REASON,
                            "missing_permission"
                        )
                    )
                }
            }
        } else {
            // Reached when the title or body is missing or blank, for any resolved type.
            analyticsManager.logEvent(
                Analytic.Event.PUSH_RECEIVED,
                analyticsEntityType,
                analyticsEntityPlaceId,
                AnalyticEntity(Analytic.Property.ERROR_REASON, "payload")
            )
        }
    }

    /**
     * Storing the token and publishing it run later in the launched coroutine. Customer.io
     * registration below runs straight away on the calling thread, so the two have no fixed order.
     */
    override fun onNewToken(token: String) {
        applicationScope.launch {
            preferenceManager.setFirebaseToken(token)
            // Published only after the token is saved, so anything observing the event can read
            // the stored token.
            ServiceEvents.onCloudMessagingTokenChanged.value = token
        }

        // Register push token with Customer.io.
        // No instance when it can't be obtained from the SDK.
        val customerIO: CustomerIO? = try {
            // Any exception from instance() becomes null, so registration is skipped instead of
            // failing the service.
            CustomerIO.instance()
        } catch (e: Exception) {
            null
        }

        customerIO?.let {
            it.registerDeviceToken(token)
        }
    }
}

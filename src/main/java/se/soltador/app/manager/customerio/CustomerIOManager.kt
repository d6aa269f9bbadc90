package se.soltador.app.manager.customerio

import android.net.Uri
import io.customer.sdk.data.request.MetricEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * Provides a high-level interface for Customer.io interactions.
 */
interface CustomerIOManager {
    /**
     * Log the user out.
     *
     * Is expected to be called when user has logged out.
     */
    fun logout()

    /**
     * Flag deep link as clear.
     *
     * This method is expected to be called once the state is processed and acted upon.
     */
    fun clearDeepLink()

    /**
     * Deep link state.
     */
    fun deepLink(): StateFlow<Uri?>

    /**
     * Track a metric against Customer.io.
     *
     * @param event [MetricEvent] representing an event that occurred.
     * @param deliveryId Delivery id of the notification.
     * @param deliveryToken Delivery token tied to the notification.
     */
    fun trackMetric(event: MetricEvent, deliveryId: String, deliveryToken: String)

    /**
     * Track an event against Customer.io.
     *
     * @param event Name of the event.
     * @param attributes Event related attributes.
     */
    fun trackEvent(event: String, attributes: LinkedHashMap<String, Any>)

    /**
     * Identifies the user.
     */
    fun identify(identifier: String)
}

/*
 * Wraps the Customer.io SDK in a process-wide object that passes identify, track, metric and
 * logout calls to CustomerIO.instance(). It also holds deep links in a StateFlow. deepLinkState is
 * public, so links are set from outside this object, and consumers collect deepLink() and call
 * clearDeepLink() once a link is handled.
 */
package se.soltador.app.manager.customerio

import android.net.Uri
import io.customer.sdk.CustomerIO
import io.customer.sdk.data.request.MetricEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Implementation class for [CustomerIOManager].
 */
object CustomerIOManagerImpl : CustomerIOManager {
    //////////////////////////////
    // Private Variables
    //////////////////////////////
    val deepLinkState: MutableStateFlow<Uri?> = MutableStateFlow(null)

    override fun logout() {
        CustomerIO.instance().clearIdentify()
    }

    override fun clearDeepLink() {
        // tryEmit on a MutableStateFlow never suspends. Emitting null stops new collectors from
        // acting on the same link again.
        deepLinkState.tryEmit(null)
    }

    override fun deepLink(): StateFlow<Uri?> = deepLinkState

    override fun trackMetric(event: MetricEvent, deliveryId: String, deliveryToken: String) {
        // The SDK takes deliveryId first and the event second, which is the reverse of this
        // method's parameter order.
        CustomerIO.instance().trackMetric(deliveryId, event, deliveryToken)
    }

    override fun trackEvent(event: String, attributes: LinkedHashMap<String, Any>) {
        CustomerIO.instance().track(event, attributes)
    }

    override fun identify(identifier: String) {
        // No attributes are attached, so only the identifier is sent.
        CustomerIO.instance().identify(identifier, emptyMap())
    }
}

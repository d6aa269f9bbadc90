/*
 * Records which checkout flow opened the general terms, then opens them. It is passed wherever a
 * (TermsUrl) -> Unit callback is expected. It logs a screen-view analytics event whose trigger
 * source depends on the checkout type. Only after that does it hand the URL to onTerms in a
 * coroutine on the supplied scope.
 */
package se.soltador.app.screen.booking.checkout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData

internal class ActivatePaymentTermsHandler(
    private val inputData: ActivatePaymentInputData,
    private val analytics: AnalyticsManager,
    private val scope: CoroutineScope,
    private val onTerms: (TermsUrl) -> Unit,
) : (TermsUrl) -> Unit {
    override fun invoke(termsUrl: TermsUrl) {
        // The when is used as a value, so it must cover every PaymentCheckoutType; a new checkout
        // type needs its own trigger source here.
        analytics.logCustomEvent(
            "screen_view_general_terms",
            AnalyticEntity(
                Analytic.Property.TRIGGER_SOURCE,
                when (inputData.checkoutType) {
                    is PaymentCheckoutType.Booking -> {
                        "checkout_booking_update_payment_method"
                    }

                    is PaymentCheckoutType.Bundle -> {
                        "checkout_bundle_summary"
                    }
                }
            )
        )
        // onTerms runs in a launched coroutine after the event is logged, and does not run if the
        // scope is already cancelled.
        scope.launch {
            onTerms(termsUrl)
        }
    }
}

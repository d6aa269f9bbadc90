package se.soltador.app.screen.booking.checkout

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentViewModel
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult

/**
 * Logs the terms screen view for the booking checkout summary and opens the terms.
 */
internal class CheckoutCallbackHandler(
    private val analytics: AnalyticsManager,
    private val scope: CoroutineScope,
    private val onTerms: (TermsUrl) -> Unit,
) : (TermsUrl) -> Unit {
    /**
     * The trigger source is fixed here, unlike ActivatePaymentTermsHandler, which picks it by
     * checkout type.
     */
    override fun invoke(termsUrl: TermsUrl) {
        analytics.logCustomEvent(
            "screen_view_general_terms",
            AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, "checkout_booking_summary")
        )
        // invoke returns before onTerms runs. If scope is already cancelled, the event is still
        // logged but the terms never open.
        scope.launch {
            onTerms(termsUrl)
        }
    }
}

/**
 * Passes a card verification result to the activate payment view model, and when the
 * navigation back stack is empty, invokes the onFinished handler.
 */
internal class ActivatePaymentResultHandler(
    private val model: ActivatePaymentViewModel,
    private val controller: NavHostController,
    private val onFinished: () -> Unit,
) : (CardVerificationResult) -> Unit {
    /**
     * The result reaches the view model before the back stack check, so it is delivered even when
     * onFinished does not run.
     */
    override fun invoke(result: CardVerificationResult) {
        model.onCardVerificationResult(result)
        controller.runIfBackStackEmpty(onFinished)
    }
}

/*
 * Relays payment view events to three caller callbacks: loading finished, success with a token,
 * and error with a message. Initialization starts a load, and load completion reveals the view.
 * Approval either succeeds at once or, with a blank token and a finalize request, is finalized
 * first and succeeds in onFinalized. Every success or error path hides the held view and
 * unregisters this callback, so the view's later events stop reaching the callers.
 */
package se.soltador.app.screen.booking.checkout.klarna

import android.view.View
import com.datadog.android.log.Logger
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentViewCallback
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentsSDKError
import se.soltador.app.DependencyProvider
import timber.log.Timber

/*
 * Intercepts callbacks stages in the Klarna flow
 */
class BDKlarnaPaymentViewCallback(
    val view: KlarnaPaymentView,
    private val onLoaded: () -> Unit,
    private val onSuccess: (authToken: String) -> Unit,
    private val onError: (message: String) -> Unit
) : KlarnaPaymentViewCallback {

    override fun onAuthorized(
        view: KlarnaPaymentView,
        approved: Boolean,
        authToken: String?,
        finalizeRequired: Boolean?
    ) {
        Timber.tag("KlarnaPaymentView")
        // Success needs both approval and a non-blank token. approved=true with token "" and
        // finalizeRequired=true goes to finalize, while approved=true with a null token and null
        // finalizeRequired does nothing.
        if (!authToken.isNullOrBlank() && approved) {
            onSuccess(authToken)
            this.view.visibility = View.GONE
            this.view.unregisterPaymentViewCallback(this)
        } else if (approved && finalizeRequired == true) {
            view.finalize(null)
        }
    }

    override fun onErrorOccurred(
        view: KlarnaPaymentView,
        error: KlarnaPaymentsSDKError
    ) {
        Timber.tag("KlarnaPaymentView")
        // Every error is logged and then treated as final, whatever action the error reports.
        DependencyProvider.provideLogger().e(
            "418",
            RuntimeException("action='${error.action}', message='${error.message}'")
        )
        onError(error.message)
        this.view.visibility = View.GONE
        this.view.unregisterPaymentViewCallback(this)
    }

    override fun onFinalized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
        Timber.tag("KlarnaPaymentView")
        if (approved) {
            // Only a null token is replaced by the marker string, so an approved result always
            // reports success; a blank token is passed through unchanged.
            val clientToken = authToken ?: "NOT_PROVIDED_BY_KLARNA"
            onSuccess(clientToken)
            this.view.visibility = View.GONE
            this.view.unregisterPaymentViewCallback(this)
        }
    }

    override fun onInitialized(view: KlarnaPaymentView) {
        Timber.tag("KlarnaPaymentView")
        // Loading starts as soon as initialization completes, and leads to onLoaded.
        view.load(null)
    }

    override fun onLoadPaymentReview(view: KlarnaPaymentView, showForm: Boolean) {
        Timber.tag("KlarnaPaymentView")
    }

    override fun onLoaded(view: KlarnaPaymentView) {
        Timber.tag("KlarnaPaymentView")
        onLoaded.invoke()
        view.visibility = View.VISIBLE
    }

    override fun onReauthorized(view: KlarnaPaymentView, approved: Boolean, authToken: String?) {
        Timber.tag("KlarnaPaymentView")
        if (approved) {
            val clientToken = authToken ?: "NOT_PROVIDED_BY_KLARNA"
            onSuccess(clientToken)
            this.view.visibility = View.GONE
            this.view.unregisterPaymentViewCallback(this)
        }
    }
}

package se.soltador.app.screen.booking.v2.common.ui

import androidx.lifecycle.ViewModel
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.RedirectAction
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AdyenActionRequiredResponse
import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import timber.log.Timber

abstract class CheckoutViewModel : ViewModel() {
    abstract fun onGooglePayClicked()
    abstract fun showMessage(
        message: String,
    )

    abstract fun showRedirectError(title: String, message: String)
    abstract fun onGooglePayResult(data: PaymentData?)
    abstract fun onPaymentUrl(url: String?)
    abstract fun onPaymentError(message: String)
    abstract fun onLoadingStarted()
    abstract fun onLoadingFinished()
    abstract fun onCardVerificationResult(result: CardVerificationResult)
    val googlePayStatus = GooglePayStatus.UNKNOWN

    /**
     * Returns the callback's result only for a redirect action with a URL; otherwise, or when the
     * action JSON cannot be parsed, returns null.
     */
    suspend fun handle3dsCardResponse(
        response: AdyenActionRequiredResponse,
        callback: (url: String, paymentData: String?) -> PaymentMethodInteraction?,
    ): PaymentMethodInteraction? {
        return try {
            // Parsing and deserialization run on the IO dispatcher, off the caller's thread.
            val action: Action = withContext(Dispatchers.IO) {
                val jsonObject = JSONObject(response.actionString)
                Action.SERIALIZER.deserialize(jsonObject)
            }
            // Any other action type, or a redirect without a URL, cannot be handed on, so it is
            // logged and yields null.
            if (action is RedirectAction && action.url != null) {
                callback(action.url!!, action.paymentData)
            } else {
                DependencyProvider.logger.e(
                    "418",
                    IllegalStateException(
                        String.format(
                            "Not a valid REDIRECT action. Type=%s,paymentMethodType=%s",
                            action.type,
                            action.paymentMethodType,
                        ),
                    ),
                )
                null
            }
        } catch (e: JSONException) {
            Timber.e(e.toString())
            null
        }
    }

    companion object {
        const val DELAY_MS = 1000L
    }
}

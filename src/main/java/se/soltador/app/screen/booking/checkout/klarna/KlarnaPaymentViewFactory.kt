/*
 * Builds a KlarnaPaymentView for a given Context, so the factory can be passed wherever a
 * (Context) -> view function is expected. It wires a BDKlarnaPaymentViewCallback that forwards
 * load, success and error events, and publishes that callback through the shared MutableState so
 * other code can reach it. It then initializes the view with the client token.
 */
package se.soltador.app.screen.booking.checkout.klarna

import android.content.Context

import androidx.compose.runtime.MutableState

import com.selviren.mobile.sdk.api.KlarnaLoggingLevel
import com.selviren.mobile.sdk.api.payments.KlarnaPaymentView

class KlarnaPaymentViewFactory(
  private val onLoaded: () -> Unit,
  private val onAuthorizedCallback: (String) -> Unit,
  private val onError: (String) -> Unit,
  private val clientToken: String,
  private val klarnaPaymentViewCallbackState: MutableState<BDKlarnaPaymentViewCallback?>,
) : (Context) -> KlarnaPaymentView {

  override fun invoke(context: Context): KlarnaPaymentView {
    return KlarnaPaymentView(context).apply {
      // An existing category is kept, and only a null one gets the default.
      if (category == null) {
        category = "klarna"
      }
      val callback = BDKlarnaPaymentViewCallback(
        view = this,
        onLoaded = onLoaded,
        onSuccess = onAuthorizedCallback,
        onError = onError,
      ).also { klarnaPaymentViewCallbackState.value = it }
      registerPaymentViewCallback(callback)
      loggingLevel = KlarnaLoggingLevel.Off
      // Initializing last means the callback and logging level are already set when the view
      // starts with the token and fixed return URL.
      initialize(
        clientToken,
        "com.example.marketplace.android://klarna",
      )
    }
  }
}

// Stand-in for the Adyen 5 API (com.adyen.checkout.googlepay) that Maven here doesn't serve (it
// serves Adyen 4.8.0, without Google Pay): the Google Pay configuration and component. Google Pay
// is not rebuilt: starting the Google Pay screen reports an error to the component's callback, so
// no payment is produced, and nothing calls a network.
package com.adyen.checkout.googlepay

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.PaymentComponentState
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentComponentData
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.exception.CheckoutException
import com.adyen.checkout.core.exception.ComponentException
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.WalletConstants
import java.util.Locale

class GooglePayConfiguration private constructor(
    val environment: Environment,
    val clientKey: String,
    val shopperLocale: Locale?,
    val amount: Amount?,
    val googlePayEnvironment: Int,
) {
    class Builder(private val environment: Environment, private val clientKey: String) {
        private var shopperLocale: Locale? = null
        private var amount: Amount? = null
        private var googlePayEnvironment =
            if (environment == Environment.TEST) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION

        fun setShopperLocale(shopperLocale: Locale): Builder = apply { this.shopperLocale = shopperLocale }

        fun setAmount(amount: Amount): Builder = apply { this.amount = amount }

        // Only the Google Pay test and production environments are accepted.
        fun setGooglePayEnvironment(googlePayEnvironment: Int): Builder = apply {
            if (googlePayEnvironment != WalletConstants.ENVIRONMENT_TEST &&
                googlePayEnvironment != WalletConstants.ENVIRONMENT_PRODUCTION
            ) {
                throw CheckoutException(
                    "Invalid value for Google Environment. Use either WalletConstants.ENVIRONMENT_TEST or " +
                        "WalletConstants.ENVIRONMENT_PRODUCTION",
                    null
                )
            }
            this.googlePayEnvironment = googlePayEnvironment
        }

        fun build() = GooglePayConfiguration(environment, clientKey, shopperLocale, amount, googlePayEnvironment)
    }
}

class GooglePayComponentState(
    data: PaymentComponentData<GooglePayPaymentMethod>,
    isInputValid: Boolean,
    isReady: Boolean,
    val paymentData: PaymentData?,
) : PaymentComponentState<GooglePayPaymentMethod>(data, isInputValid, isReady)

class GooglePayComponent private constructor(
    val paymentMethod: PaymentMethod,
    val configuration: GooglePayConfiguration,
    private val componentCallback: ComponentCallback<GooglePayComponentState>,
) {
    /** No Google Pay sheet is served here: the callback gets an error and nothing is paid. */
    @Suppress("UNUSED_PARAMETER")
    fun startGooglePayScreen(activity: Activity, requestCode: Int) {
        componentCallback.onError(ComponentError(ComponentException("Google Pay is not available.")))
    }

    class Provider {
        /**
         * Unlike Adyen 5, whose provider returns a component kept in the given ViewModelStoreOwner
         * under key, this stub builds a new component on each call and ignores the owners, the
         * application and key.
         */
        @Suppress("UNUSED_PARAMETER", "LongParameterList")
        fun get(
            savedStateRegistryOwner: SavedStateRegistryOwner,
            viewModelStoreOwner: ViewModelStoreOwner,
            lifecycleOwner: LifecycleOwner,
            paymentMethod: PaymentMethod,
            configuration: GooglePayConfiguration,
            application: Application,
            componentCallback: ComponentCallback<GooglePayComponentState>,
            key: String? = null,
        ): GooglePayComponent = GooglePayComponent(paymentMethod, configuration, componentCallback)
    }

    companion object {
        @JvmField
        val PROVIDER = Provider()
    }
}

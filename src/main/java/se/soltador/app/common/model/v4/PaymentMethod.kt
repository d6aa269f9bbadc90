package se.soltador.app.common.model.v4

import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.core.api.Environment
import com.google.android.gms.wallet.WalletConstants
import java.util.Locale
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod as AdyenPaymentMethod

/**
 * The way a checkout is paid. Card and Google Pay carry what the payment needs; the others are
 * plain choices.
 */
sealed interface PaymentMethod {
    data class CardPaymentMethod(val cardId: String) : PaymentMethod

    /**
     * adyenPaymentMethod is the wallet method the server offered; without it Google Pay cannot
     * open.
     */
    data class GooglePayPaymentMethod(val adyenPaymentMethod: AdyenPaymentMethod?) : PaymentMethod

    data object KlarnaPaymentMethod : PaymentMethod

    data object QliroPaymentMethod : PaymentMethod

    data object SwishPaymentMethod : PaymentMethod

    data object OfflinePaymentMethod : PaymentMethod
}

/**
 * The amount is in minor units; pay later only authorizes the card.
 */
fun AdyenPaymentMethod.toGoogleActionInitializer(
    amount: Long,
    currencyCode: String,
    countryCode: String,
    payLater: Boolean,
): GoogleActionInitializer = GoogleActionInitializer(
    clientKey = "YOUR_ADYEN_CLIENT_KEY",
    environment = Environment.EUROPE,
    paymentMethod = this,
    locale = Locale(Locale.getDefault().language, countryCode),
    amount = Amount().apply {
        currency = currencyCode
        value = amount.toInt()
    },
    walletConstants = WalletConstants.ENVIRONMENT_PRODUCTION,
    payLater = payLater,
)

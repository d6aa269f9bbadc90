/*
 * Packs an Adyen client key, environment, payment method, locale, amount, an integer wallet
 * constant and a pay-later flag into one read-only Parcelable value that can be passed through a
 * Bundle or Intent.
 */
package se.soltador.app.screen.cards.common.google

import android.os.Parcelable
import com.adyen.checkout.components.model.payments.Amount
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.core.api.Environment
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class GoogleActionInitializer(
    val clientKey: String,
    val environment: Environment,
    val paymentMethod: PaymentMethod,
    val locale: Locale,
    val amount: Amount,
    val walletConstants: Int,
    val payLater: Boolean,
) : Parcelable

/*
 * Decides whether Google Pay can be offered on this device, and drops Google Pay from the payment
 * options when it cannot. detectGooglePayStatusForDevice queries the payments client on the IO
 * dispatcher, first with a request built from false, then with one built from true. It stops after
 * the first query if that answer is false. Any exception along the way yields UNAVAILABLE.
 */
package se.soltador.app.screen.booking.v2.googlepay

import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import com.google.android.gms.samples.pay.util.PaymentsUtil
import com.google.android.gms.wallet.IsReadyToPayRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.screen.booking.v2.payment.DisplayablePaymentOption

internal suspend fun detectGooglePayStatusForDevice(): GooglePayStatus {
    return withContext(Dispatchers.IO) {
        try {
            val anyCardRequest = IsReadyToPayRequest.fromJson(
                PaymentsUtil
                    .isReadyToPayRequest(false)
                    .toString()
            )
            val hasAnyCard = DependencyProvider
                .providePaymentsClient()
                .isReadyToPay(anyCardRequest)
                .await()
            if (hasAnyCard.not()) return@withContext GooglePayStatus.UNAVAILABLE

            val usableCardRequest = IsReadyToPayRequest.fromJson(
                PaymentsUtil
                    .isReadyToPayRequest(true)
                    .toString()
            )
            val hasUsableCard = DependencyProvider
                .providePaymentsClient()
                .isReadyToPay(usableCardRequest)
                .await()
            // The first query has already passed here, so a false second answer gives AVAILABLE
            // rather than UNAVAILABLE.
            if (hasUsableCard) {
                GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
            } else {
                GooglePayStatus.AVAILABLE
            }
        } catch (e: Exception) {
            GooglePayStatus.UNAVAILABLE
        }
    }
}

internal fun ArrayList<DisplayablePaymentOption>.excludeGooglePayOptions(
    isGooglePayAvailable: Boolean
): List<DisplayablePaymentOption> {
    val googlePayOption = find { paymentOption ->
        paymentOption.paymentMethod is PaymentMethod.GooglePayPaymentMethod
    }
    // Filters only when a Google Pay option exists and Google Pay is unavailable; in every other
    // case the same list is returned, so passing true keeps every option.
    return if (googlePayOption != null && isGooglePayAvailable.not()) {
        filter { paymentOption ->
            paymentOption.paymentMethod !is PaymentMethod.GooglePayPaymentMethod
        }
    } else {
        this
    }
}

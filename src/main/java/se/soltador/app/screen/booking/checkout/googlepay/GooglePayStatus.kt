package se.soltador.app.screen.booking.checkout.googlepay

import com.google.android.gms.samples.pay.util.PaymentsUtil
import com.google.android.gms.wallet.IsReadyToPayRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption

/**
 * Runs on the IO dispatcher. Any exception, including a failed await, yields UNAVAILABLE instead
 * of propagating.
 */
internal suspend fun detectGooglePayStatusForDevice(): GooglePayStatus = withContext(Dispatchers.IO) {
    try {
        val isReadyToPayRequest = IsReadyToPayRequest.fromJson(PaymentsUtil.isReadyToPayRequest(false).toString())

        val paymentClient = DependencyProvider.providePaymentsClient()
        val isReadyToPay = paymentClient.isReadyToPay(isReadyToPayRequest).await()

        return@withContext if (isReadyToPay) {
            // Determine if user has Google Pay Payment Methods.
            val isReadyToPayRequest = IsReadyToPayRequest.fromJson(PaymentsUtil.isReadyToPayRequest(true).toString())
            if (DependencyProvider.providePaymentsClient().isReadyToPay(isReadyToPayRequest).await())
                GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
            else GooglePayStatus.AVAILABLE
        } else GooglePayStatus.UNAVAILABLE
    } catch (ex: Exception) {
        GooglePayStatus.UNAVAILABLE
    }
}

/**
 * Google Pay options are removed only when the list contains one and isGooglePayAvailable is
 * false. Otherwise the same list is returned unchanged.
 */
internal fun List<DisplayablePaymentOption>.filterGooglePayOptions(
    isGooglePayAvailable: Boolean,
) = if (
    any { it.paymentMethod is PaymentMethod.GooglePayPaymentMethod }
    && !isGooglePayAvailable
) {
    filter {
        it.paymentMethod !is PaymentMethod.GooglePayPaymentMethod
    }
} else {
    this
}

/**
 * UNKNOWN until the device has been checked; AVAILABLE_WITH_PAYMENT_METHODS when Google Pay is
 * ready and the user also holds a payment method in it.
 */
enum class GooglePayStatus {
    UNKNOWN,
    UNAVAILABLE,
    AVAILABLE,
    AVAILABLE_WITH_PAYMENT_METHODS
}

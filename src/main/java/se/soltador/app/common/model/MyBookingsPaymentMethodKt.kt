/*
 * Maps each booking payment method to the image shown for it, either a bundled icon or a remote
 * brand icon.
 */
package se.soltador.app.common.model

import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage
import se.soltador.design.icons.Icons

fun MyBookingsPaymentMethod.toPaymentOptionImage(): PaymentOptionImage {
    // The when covers every subtype of the sealed class, so adding a subtype forces a new branch
    // here. A card whose details, brand or brandIconUrl is null falls back to the generic card
    // icon.
    return when (this) {
        MyBookingsPaymentMethod.AtSalonPaymentMethod -> PaymentOptionImage.LocalIcon(
            Icons.Payment.payAtPlace
        )
        is MyBookingsPaymentMethod.CardPaymentMethod -> cardDetails?.brand?.brandIconUrl?.let { brandIconUrl ->
            PaymentOptionImage.RemoteBrandIcon(brandIconUrl)
        } ?: PaymentOptionImage.LocalIcon(Icons.Payment.card)
        is MyBookingsPaymentMethod.GooglePayPaymentMethod -> PaymentOptionImage.LocalIcon(
            Icons.PaymentMethods.googlePay
        )
        MyBookingsPaymentMethod.KlarnaPaymentMethod -> PaymentOptionImage.LocalIcon(
            Icons.PaymentMethods.klarna
        )
        MyBookingsPaymentMethod.QliroPaymentMethod -> PaymentOptionImage.LocalIcon(
            Icons.PaymentMethods.qliro
        )
        MyBookingsPaymentMethod.Swish -> PaymentOptionImage.LocalIcon(
            Icons.PaymentMethods.swish
        )
    }
}

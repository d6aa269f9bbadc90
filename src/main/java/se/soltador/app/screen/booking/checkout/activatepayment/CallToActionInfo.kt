/*
 * String resource ids and an optional image for the checkout button; shortText defaults to text.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import se.soltador.app.screen.booking.checkout.payment.PaymentOptionImage

data class CallToActionInfo(
    val text: Int,
    val v2Text: Int,
    val shortText: Int = text,
    val image: PaymentOptionImage? = null,
)

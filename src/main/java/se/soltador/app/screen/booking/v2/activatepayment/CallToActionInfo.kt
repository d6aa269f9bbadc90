/*
 * Call-to-action data: a text resource, a short text defaulting to it, and an optional image.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage

data class CallToActionInfo(
    val text: Int,
    val shortText: Int = text,
    val image: PaymentOptionImage? = null,
)

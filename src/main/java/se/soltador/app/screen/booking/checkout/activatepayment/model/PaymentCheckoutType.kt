/*
 * Models the two checkout kinds as a closed hierarchy, where each subclass fixes its own key and
 * tracking name.
 */
package se.soltador.app.screen.booking.checkout.activatepayment.model

import java.time.OffsetDateTime

sealed class PaymentCheckoutType constructor(
    val key: PaymentCheckoutTypeKey,
    val trackingName: String
){
    /**
     * Booking uses key BOOKING and tracking name payment_update; the end and cancellation times
     * may be null.
     */
    data class Booking(
        val startDateTime: OffsetDateTime,
        val endDateTime: OffsetDateTime?,
        val cancellationDate: OffsetDateTime?
    ): PaymentCheckoutType(
        key = PaymentCheckoutTypeKey.BOOKING,
        trackingName = "payment_update"
    )
    /**
     * Bundle uses key BUNDLE and needs only a place id.
     */
    data class Bundle(
        val placeId: Int
    ): PaymentCheckoutType(
        key = PaymentCheckoutTypeKey.BUNDLE,
        trackingName = "bundle"
    )
}

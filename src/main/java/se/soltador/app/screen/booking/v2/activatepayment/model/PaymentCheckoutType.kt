package se.soltador.app.screen.booking.v2.activatepayment.model

import java.time.OffsetDateTime

/**
 * The type of object that is being paid for
 *
 * @param typeKey The key used for the object type
 * @param identifier The identifier used for the type
 */
sealed class PaymentCheckoutType(
    val typeKey: PaymentCheckoutTypeKey,
    val identifier: String
) {

    /**
     * A booking checkout
     *
     * @param startDateTime The start date and time of the booking
     * @param endDateTime The end date and time of the booking
     */
    data class Booking(val startDateTime: OffsetDateTime, val endDateTime: OffsetDateTime?) :
        PaymentCheckoutType(
            typeKey = PaymentCheckoutTypeKey.BOOKING,
            identifier = "payment_update"
        )

    /**
     * A bundle checkout
     *
     * @param placeId The place ID where to purchase the bundle
     */
    data class Bundle(
        val placeId: Int
    ) : PaymentCheckoutType(
        typeKey = PaymentCheckoutTypeKey.BUNDLE,
        identifier = "bundle"
    )
}

/*
 * The result of a successful gift card add or removal, with the amounts still to pay that the
 * repository reads from the booking summary.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import se.soltador.app.screen.booking.checkout.common.model.BookingPrice
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard

sealed interface GiftCardActionResult {
    /**
     * This is nullable on the interface, but both variants require a value.
     */
    val leftToPay: BookingPrice?
    val leftToPayAfterDiscounts: BookingPrice?

    data class GiftCardRemoved(
        override val leftToPay: BookingPrice,
        override val leftToPayAfterDiscounts: BookingPrice?
    ) : GiftCardActionResult

    data class GiftCardAdded(
        val giftCard: GiftCard,
        override val leftToPay: BookingPrice,
        override val leftToPayAfterDiscounts: BookingPrice?
    ) : GiftCardActionResult
}

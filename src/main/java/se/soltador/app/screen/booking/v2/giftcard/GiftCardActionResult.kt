/*
 * Outcome of adding or removing a gift card at checkout. Both variants carry the amount left to
 * pay, and only the added variant also carries the card.
 */
package se.soltador.app.screen.booking.v2.giftcard

import se.soltador.app.screen.booking.v2.common.model.BookingPrice
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard

sealed interface GiftCardActionResult {

    /**
     * This is nullable on the interface, but both variants declare it non-null. Only
     * leftToPayAfterDiscounts may be null there.
     */
    val leftToPay: BookingPrice?

    val leftToPayAfterDiscounts: BookingPrice?

    data class GiftCardAdded(
        val giftCard: GiftCard,
        override val leftToPay: BookingPrice,
        override val leftToPayAfterDiscounts: BookingPrice?,
    ) : GiftCardActionResult

    data class GiftCardRemoved(
        override val leftToPay: BookingPrice,
        override val leftToPayAfterDiscounts: BookingPrice?,
    ) : GiftCardActionResult
}

/*
 * Holds the display data for one card: its code, its amount with a separate text label, its type
 * and state, an optional place, and whether it is selected.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.account.myaccount.giftcardwellnesscard.model.GiftCardState
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType

data class GiftCardPresentable(
    val code: String,
    val amount: Long,
    val type: GiftCardType,
    val amountLabel: String,
    val state: GiftCardState,
    val place: PartialPlaceDetails?,
    val selected: Boolean,
)

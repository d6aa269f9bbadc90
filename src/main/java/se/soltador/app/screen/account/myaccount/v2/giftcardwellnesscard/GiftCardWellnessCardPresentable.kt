/*
 * Display model for one saved gift or wellness card, with flags derived from its type and state.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.common.model.PlacePreview
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.giftcardwellnesscard.GiftCardWellnessCardState

data class GiftCardWellnessCardPresentable(
    val code: String,
    val amount: Long,
    val type: RawGiftCardType,
    val expiryDate: String,
    val amountLabel: String,
    val cardState: GiftCardWellnessCardState,
    val place: PlacePreview?,
    val selected: Boolean,
) {
    /**
     * EGC cards are never flagged used or expired, even when their state is USED or EXPIRED.
     */
    val usedOrExpired = type != RawGiftCardType.EGC &&
        (cardState == GiftCardWellnessCardState.USED || cardState == GiftCardWellnessCardState.EXPIRED)

    /**
     * True only for VALID, so a card can be neither valid nor usedOrExpired.
     */
    val valid = cardState == GiftCardWellnessCardState.VALID
}

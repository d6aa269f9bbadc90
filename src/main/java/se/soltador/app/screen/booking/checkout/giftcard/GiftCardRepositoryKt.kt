/*
 * Maps server gift card type codes onto the app's three categories. The when has no else branch,
 * so a new RawGiftCardType constant stops compilation until it is mapped here.
 */
@file:JvmName("GiftCardRepositoryKt")

package se.soltador.app.screen.booking.checkout.giftcard

import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType

fun RawGiftCardType.toGiftCardType(): GiftCardType {
    return when (this) {
        RawGiftCardType.UGC,
        RawGiftCardType.IGC,
        RawGiftCardType.EGC -> GiftCardType.UNIVERSAL

        RawGiftCardType.UGCW -> GiftCardType.WELLNESS
        RawGiftCardType.VCEGC,
        RawGiftCardType.VCIGC -> GiftCardType.VALUE
    }
}

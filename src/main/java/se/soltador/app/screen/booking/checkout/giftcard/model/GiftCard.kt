package se.soltador.app.screen.booking.checkout.giftcard.model

import java.time.LocalDate

/**
 * value stays numeric while valueLabel holds text for display. expiresAt may be null.
 */
data class GiftCard(
    val code: String,
    val value: Long,
    val valueLabel: String,
    val expiresAt: LocalDate?,
    val type: GiftCardType
)

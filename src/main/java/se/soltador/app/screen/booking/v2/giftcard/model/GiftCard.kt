/*
 * Describes one gift card: its code, numeric value with display label, expiry date and type.
 */
package se.soltador.app.screen.booking.v2.giftcard.model

import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import java.time.LocalDate

data class GiftCard(
    val code: String,
    val value: Long,
    val valueLabel: String,
    val expiresAt: LocalDate,
    val type: GiftCardType
)

package se.soltador.app.screen.booking.checkout.giftcard.model

import java.time.LocalDate
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R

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

/**
 * The three card kinds the checkout accepts. The input hint is the code's shape; its first letter
 * differs by type.
 */
enum class GiftCardType(
    private val nameRes: Int,
    private val inputHint: String,
    private val analyticsValue: Analytic.Value
) {
    UNIVERSAL(R.string.gift_card, "U-XXXXXXXXXX", Analytic.Value.GIFT_CARD),
    WELLNESS(R.string.wellness_card, "F-XXXXXXXXXX", Analytic.Value.WELLNESS_CARD),
    VALUE(R.string.value_card, "V-XXXXXXXXXX", Analytic.Value.VALUE_CARD);

    fun nameRes(): Int = nameRes

    fun inputHint(): String = inputHint

    fun analyticsValue(): Analytic.Value = analyticsValue
}

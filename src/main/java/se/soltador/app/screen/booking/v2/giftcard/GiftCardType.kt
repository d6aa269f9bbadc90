/*
 * Lists the supported card types, each carrying string resource ids for its title and input label,
 * an input placeholder and an analytics value. The screen resolves the ids with stringResource.
 * Each placeholder is a type letter, a dash and ten X characters.
 */
package se.soltador.app.screen.booking.v2.giftcard

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.prod.R

enum class GiftCardType(
    private val label: Int,
    private val inputLabel: Int,
    private val placeholder: String,
    private val analyticsValue: Analytic.Value
) {
    UNIVERSAL(
        R.string.gift_card,
        R.string.gift_card_code,
        "U-XXXXXXXXXX",
        Analytic.Value.GIFT_CARD,

    ),
    WELLNESS(
        R.string.wellness_card,
        R.string.wellness_card_code,
        "F-XXXXXXXXXX",
        Analytic.Value.WELLNESS_CARD
    ),
    VALUE(
        R.string.value_card,
        R.string.value_card_code,
        "V-XXXXXXXXXX",
        Analytic.Value.VALUE_CARD
    )

    ;

    fun getAnalyticsValue(): Analytic.Value {
        return analyticsValue
    }

    fun getInputLabel(): Int {
        return inputLabel
    }

    fun getLabel(): Int {
        return label
    }

    fun getPlaceholder(): String {
        return placeholder
    }
}

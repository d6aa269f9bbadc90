/*
 * Lists the terms variants for the checkout and booking flows. Each constant pairs a text string
 * resource with a highlight string resource and a requiresPlaceName flag.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * Only CHECKOUT_DEFAULT and CHECKOUT_PAYATPLACE_KLARNA set requiresPlaceName to true. Both
 * QLIRO_COF_SWISH variants use terms_highlighted_alt, and CHECKOUT_KLIPPKORT is the only one with
 * its own highlight resource.
 */
enum class TermsToUse(
    @StringRes val text: Int,
    @StringRes val highlight: Int,
    val requiresPlaceName: Boolean
) {
    CHECKOUT_DEFAULT(
        R.string.checkout_terms_value_card_text,
        R.string.terms_highlighted,
        true
    ),
    CHECKOUT_KLIPPKORT(
        R.string.checkout_terms_punch_card,
        R.string.terms_highlighted_punch_card,
        false
    ),
    CHECKOUT_PAYATPLACE_KLARNA(
        R.string.checkout_terms_pay_at_place_klarna_text,
        R.string.terms_highlighted,
        true
    ),
    CHECKOUT_QLIRO_COF_SWISH(
        R.string.checkout_terms_qliro_cof_swish_text,
        R.string.terms_highlighted_alt,
        false
    ),
    BOOKING_DEFAULT(
        R.string.booking_terms_value_card_text,
        R.string.terms_highlighted,
        false
    ),
    BOOKING_PAYATPLACE_KLARNA(
        R.string.booking_terms_pay_at_place_klarna_text,
        R.string.terms_highlighted,
        false
    ),
    BOOKING_QLIRO_COF_SWISH(
        R.string.booking_terms_qliro_cof_swish_text,
        R.string.terms_highlighted_alt,
        false
    )
}

package se.soltador.app.screen.booking.v2.components

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * The terms descriptions that are used in different places throughout the booking flow.
 *
 * @param text is the string resource received depending on the different booking scenarios.
 * @param highlight is the string resource of the part of the text that is supposed to be highlighted.
 */
enum class TermsToUse(
    @StringRes val text: Int,
    @StringRes val highlight: Int
) {

    /**
     * Each highlight should be a part of its paired text. Several entries share terms_highlighted,
     * so editing it changes all of them.
     */
    CHECKOUT_DEFAULT(text = R.string.checkout_terms_value_card_text, highlight = R.string.terms_highlighted),
    /**
     * Only checkout has a punch-card variant; there is no BOOKING_KLIPPKORT.
     */
    CHECKOUT_KLIPPKORT(text = R.string.checkout_terms_punch_card, highlight = R.string.terms_highlighted_punch_card),
    CHECKOUT_PAYATPLACE_KLARNA(text = R.string.checkout_terms_pay_at_place_klarna_text, highlight = R.string.terms_highlighted),
    /**
     * The QLIRO_COF_SWISH entries use the alternate highlight.
     */
    CHECKOUT_QLIRO_COF_SWISH(text = R.string.checkout_terms_qliro_cof_swish_text, highlight = R.string.terms_highlighted_alt),

    BOOKING_DEFAULT(text = R.string.booking_terms_value_card_text, highlight = R.string.terms_highlighted),
    BOOKING_PAYATPLACE_KLARNA(text = R.string.booking_terms_pay_at_place_klarna_text, highlight = R.string.terms_highlighted),
    BOOKING_QLIRO_COF_SWISH(text = R.string.booking_terms_qliro_cof_swish_text, highlight = R.string.terms_highlighted_alt)
}

/*
 * Maps each result of saving or removing a card to the string resource shown for it, and marks
 * which results point at the entered code.
 */
package se.soltador.app.screen.common.util

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * message is a string resource id, not text, so it must be resolved through Resources before
 * display.
 */
enum class AddCardMessageCode(@StringRes val message: Int) {
    SUCCESS(R.string.gift_card_wellness_card_save_success),
    MISSING(R.string.gift_card_wellness_card_error_code_missing),
    EXPIRED(R.string.gift_card_wellness_card_error_expired),
    NOT_FOUND(R.string.gift_card_wellness_card_error_not_found),
    /**
     * EMPTY reuses the booking flow's no-credit message rather than a wellness card string.
     */
    EMPTY(R.string.gift_card_no_credit_on_booking_error_alert_message),
    ALREADY_SAVED(R.string.gift_card_wellness_card_error_already_saved),
    ALREADY_SAVED_ANOTHER_ACCOUNT(R.string.gift_card_wellness_card_error_already_saved_another_account),
    NOT_SUPPORTED(R.string.gift_card_wellness_card_error_not_supported),
    INVALID_TYPE(R.string.gift_card_wellness_card_error_code_invalid),
    GENERIC(R.string.generic_error_message),
    CARD_REMOVED(R.string.gift_card_wellness_card_remove_success),
    ;

    /** The code is about the entered card code, so it belongs on that input field. */
    fun isFieldError(): Boolean = this == MISSING || this == NOT_FOUND || this == EXPIRED || this == INVALID_TYPE
}

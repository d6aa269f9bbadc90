/*
 * Defines the closed set of error kinds a caller can show. Each kind carries Android string
 * resource IDs for an alert's title and message. Every subclass defaults its title to the same
 * oops string and sets its own default description, and both can be overridden at construction.
 * Code holding an ErrorType can read description directly, but it must narrow to a subclass to
 * read title.
 */
package se.soltador.app.retrofit.network

import se.soltador.app.prod.R

sealed class ErrorType {

    /**
     * This is a string resource ID for the message, and each subclass supplies it as a defaulted
     * constructor property.
     */
    abstract val description: Int

    /**
     * These are data classes with all-default properties, so two instances of the same kind built
     * with no arguments compare equal.
     */
    data class Generic(
        val title: Int = R.string.oops,
        override val description: Int = R.string.generic_error_message_try_again
    ) : ErrorType()

    data class AlreadyPaid(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_already_paid_error_alert_message
    ) : ErrorType()

    data class Expired(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_expired_error_alert_message
    ) : ErrorType()

    data class ExpiredAtTimeOfService(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_expired_at_time_of_service_error_alert_message
    ) : ErrorType()

    /**
     * This kind, CalendarDoesNotAcceptGiftCards and UnknownServicePrice all default to the same
     * general gift card message, so a user sees the same text for all three.
     */
    data class FailedToValidateGiftCard(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_error_alert_message
    ) : ErrorType()

    data class NoCredit(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_no_credit_on_booking_error_alert_message
    ) : ErrorType()

    data class NotValid(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_not_valid_error_alert_message
    ) : ErrorType()

    data class ServicePriceNotValidForUGCType(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_service_price_not_valid_for_ugc_type_error_alert_message
    ) : ErrorType()

    /**
     * This kind shares its default message with WellnessCardUsedForWrongCategory.
     */
    data class ServiceVatNotValidForUGCType(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_wrong_category_error_message
    ) : ErrorType()

    data class ServiceNotNotMarkedAsWellness(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_service_not_enabled_as_wellness_by_merchant_error_message
    ) : ErrorType()

    data class AssociatedToOtherCalendar(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_associated_to_other_calendar_error_alert_message
    ) : ErrorType()

    data class CalendarDoesNotAcceptGiftCards(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_error_alert_message
    ) : ErrorType()

    data class AlreadyUsedOnBooking(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_already_used_on_booking_error_alert_message
    ) : ErrorType()

    data class UnknownServicePrice(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_error_alert_message
    ) : ErrorType()

    data class WellnessCardUsedForWrongCategory(
        val title: Int = R.string.oops,
        override val description: Int =R.string.gift_card_wrong_category_error_message
    ) : ErrorType()
}

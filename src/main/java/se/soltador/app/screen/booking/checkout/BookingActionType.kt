/*
 * Describes the actions a booking screen can offer as a closed set of variants. Each variant
 * carries a loading flag and a click lambda from its caller, and supplies its own fixed string and
 * icon resources. BookingActionColumn turns a list of these into buttons, picking the style by
 * variant and position.
 */
package se.soltador.app.screen.booking.checkout

import androidx.annotation.StringRes
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons

sealed interface BookingActionType {

    /**
     * Only CancelBooking returns true; every other variant returns false.
     */
    val isEnabled: Boolean
    val isLoading: Boolean
    /**
     * Nullable at the interface level, though each variant here narrows it to a non-null Int.
     */
    val icon: Int?

    @get:StringRes
    val text: Int
    /**
     * Invoked as the button's onClick.
     */
    val action: () -> Unit

    /**
     * Being a data class, equals and hashCode compare action by reference. Two instances with
     * identical flags but different lambda objects are therefore unequal.
     */
    data class BookAgain(
        override val isLoading: Boolean,
        override val action: () -> Unit,
    ) : BookingActionType {
        override val isEnabled: Boolean
            get() = false
        /**
         * Declared in the body rather than the constructor, so textRes and iconRes are left out of
         * equals, hashCode, toString and copy.
         */
        val textRes: Int = R.string.book_again
        val iconRes: Int = Icons.Calendar.rebook

        override val icon: Int
            get() = iconRes
        override val text: Int
            get() = textRes
    }

    data class Pay(override val isLoading: Boolean, override val action: () -> Unit)
        : BookingActionType {
        override val isEnabled: Boolean
            get() = false
        val textRes: Int = R.string.generic_pay_online
        val iconRes: Int = Icons.Payment.pay
        override val icon: Int
            get() = iconRes
        override val text: Int
            get() = textRes

    }

    data class CancelBooking(override val isLoading: Boolean, override val action: () -> Unit)
        : BookingActionType {
        /**
         * A stored value here, unlike the getters in the other variants, but it is still constant.
         */
        override val isEnabled = true
        val textRes: Int = R.string.cancel_booking
        val iconRes: Int = Icons.Calendar.cancel
        override val icon: Int
            get() = iconRes
        override val text: Int
            get() = textRes

        companion object {
            /**
             * Builds a new instance that keeps the same action lambda and replaces only isLoading,
             * for example to show a spinner while cancelling.
             */
            fun withLoading(
                cancelBooking: CancelBooking,
                isLoading: Boolean
            ): CancelBooking =
                CancelBooking(
                    isLoading = isLoading,
                    action = cancelBooking.action
                )
        }
    }

    data class EditBookingTime(override val isLoading: Boolean, override val action: () -> Unit)
        : BookingActionType {
        override val isEnabled: Boolean
            get() = false
        val textRes: Int = R.string.edit_booking_time
        val iconRes: Int = Icons.Calendar.edit
        override val icon: Int
            get() = iconRes
        override val text: Int
            get() = textRes

        companion object {
            /**
             * Same as CancelBooking.withLoading: the action is carried over and only the loading
             * flag changes.
             */
            fun withLoading(
                editBookingTime: EditBookingTime,
                isLoading: Boolean
            ): EditBookingTime =
                EditBookingTime(
                    isLoading = isLoading,
                    action = editBookingTime.action
                )
        }
    }

    data class AddToCalendar(override val isLoading: Boolean, override val action: () -> Unit)
        : BookingActionType {
        override val isEnabled: Boolean
            get() = false
        val iconRes: Int = Icons.Calendar.add
        override val icon: Int
            get() = iconRes
        /**
         * This variant has no textRes property, so the text getter returns the resource directly.
         */
        override val text: Int
            get() = R.string.add_to_calendar
    }

    data class Share(override val isLoading: Boolean, override val action: () -> Unit)
        : BookingActionType {
        override val isEnabled: Boolean
            get() = false
        val textRes: Int = R.string.share_with_a_friend
        val iconRes: Int = Icons.Ui.share
        override val icon: Int
            get() = iconRes
        override val text: Int
            get() = textRes

    }
}

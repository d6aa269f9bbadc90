/*
 * Defines the closed set of actions a booking screen can offer. Each action pairs a
 * caller-supplied click callback and loading flag with a fixed label string resource and a
 * drawable icon. BookingActionColumn reads these four members to build one button per action and
 * gives CancelBooking its own style. Only EditBookingTime and Share default isLoading to false.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.prod.R

sealed interface BookingActionType {

    /**
     * This is a constructor lambda, so data-class equality compares it by reference. Two actions
     * that differ only in their callback instance are therefore unequal.
     */
    val action: () -> Unit
    val isLoading: Boolean
    val labelRes: Int
    /**
     * The icon is nullable on the interface, but every variant here narrows it to a non-null Int.
     */
    val icon: Int?

    data class BookAgain(
        override val isLoading: Boolean,
        override val action: () -> Unit
    ) : BookingActionType {
        // The label is declared in the class body rather than as a constructor parameter. It is
        // therefore left out of equals, hashCode, toString and copy, as are the getter-based
        // labels and icons.
        override val labelRes: Int = R.string.book_again
        // BookAgain uses the same calendar-plus drawable as AddToCalendar.
        val iconRes: Int = R.drawable.ic_calendar_plus

        override val icon: Int
            get() = iconRes
    }

    data class CancelBooking(
        override val isLoading: Boolean,
        override val action: () -> Unit
    ) : BookingActionType {
        override val labelRes: Int
            get() = R.string.cancel_booking
        override val icon: Int
            get() = R.drawable.ic_cancel
    }

    data class Pay(
        override val isLoading: Boolean,
        override val action: () -> Unit
    ) : BookingActionType {
        override val labelRes: Int = R.string.generic_pay_online
        val iconRes: Int =  R.drawable.ic_pre_pay

        override val icon: Int
            get() = iconRes
    }

    data class EditBookingTime(
        override val isLoading: Boolean = false,
        override val action: () -> Unit
    ) : BookingActionType {
        override val labelRes: Int
            get() = R.string.edit_booking_time
        override val icon: Int
            get() = R.drawable.ic_clock
    }

    data class Share(
        override val isLoading: Boolean = false,
        override val action: () -> Unit
    ) : BookingActionType {
        override val labelRes: Int = R.string.share_with_a_friend
        val iconRes: Int = R.drawable.ic_toolbar_share

        override val icon: Int
            get() = iconRes
    }

    data class AddToCalendar(
        override val isLoading: Boolean,
        override val action: () -> Unit
    ) : BookingActionType {
        override val labelRes: Int
            get() = R.string.add_to_calendar
        override val icon: Int
            get() = R.drawable.ic_calendar_plus
    }
}

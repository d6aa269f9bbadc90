/*
 * Models the two waitlist choices offered in the bottom sheet. Each option pairs a label string
 * resource with the subscription type it stands for.
 */
package se.soltador.app.screen.booking.pitcktime

import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.prod.R

sealed interface WaitlistBottomSheetOptions {
    val textResId: Int
    val type: WaitlistSubscriptionType

    data object Weekly : WaitlistBottomSheetOptions {
        override val textResId: Int
            get() = R.string.for_available_times_this_week

        override val type: WaitlistSubscriptionType
            get() = WaitlistSubscriptionType.WEEKLY
    }

    /**
     * futureDateTimeAvailable defaults to false. When it is true, the sheet disables this option
     * and shows a note.
     */
    data class FirstAvailableTime(
        val futureDateTimeAvailable: Boolean = false,
    ) : WaitlistBottomSheetOptions {
        override val textResId: Int
            get() = R.string.for_next_available_time

        override val type: WaitlistSubscriptionType
            get() = WaitlistSubscriptionType.FIRST_AVAILABLE_TIME
    }
}

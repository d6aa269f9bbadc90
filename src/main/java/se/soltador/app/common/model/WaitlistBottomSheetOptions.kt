/*
 * Defines the options offered in the waitlist bottom sheet, each pairing a fixed subscription type
 * with the string resource used as its label.
 */
package se.soltador.app.common.model

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * Subscription types available in the bottom sheet.
 */
sealed interface WaitlistBottomSheetOptions {

    val type: WaitlistSubscriptionType

    @get:StringRes
    val textResId: Int

    /**
     * The flag defaults to false and has no effect on the option's type or label.
     */
    data class FirstAvailableTime(
        val futureDateTimeAvailable: Boolean = false
    ) : WaitlistBottomSheetOptions {
        override val type = WaitlistSubscriptionType.FIRST_AVAILABLE_TIME

        @get:StringRes
        override val textResId = R.string.for_next_available_time
    }

    /**
     * A single shared object is enough because this option holds no data.
     */
    data object Weekly : WaitlistBottomSheetOptions {
        override val type = WaitlistSubscriptionType.WEEKLY

        @get:StringRes
        override val textResId = R.string.for_available_times_this_week
    }
}

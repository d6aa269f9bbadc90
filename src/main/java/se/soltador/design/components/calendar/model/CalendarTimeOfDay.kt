package se.soltador.design.components.calendar.model

import androidx.annotation.StringRes
import se.soltador.design.R

/**
 * Title is private; code outside this enum reads the string resource through getLabelRes.
 */
enum class CalendarTimeOfDay(@StringRes private val title: Int) {
    MORNING(R.string.common_datetime_morning),
    NOON(R.string.common_datetime_noon),
    EVENING(R.string.common_datetime_evening),
    ;

    /** The string resource that names this time of day. */
    @StringRes
    fun getLabelRes(): Int = title
}

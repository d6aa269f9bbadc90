package se.soltador.design.components.calendar.model

import androidx.annotation.StringRes
import se.soltador.design.R

/**
 * Title is private, so code outside this enum cannot read the string resource.
 */
enum class CalendarTimeOfDay(@StringRes private val title: Int) {
    MORNING(R.string.common_datetime_morning),
    NOON(R.string.common_datetime_noon),
    EVENING(R.string.common_datetime_evening),
}

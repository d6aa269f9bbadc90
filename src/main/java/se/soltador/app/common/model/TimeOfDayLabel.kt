package se.soltador.app.common.model

import android.content.res.Resources
import java.time.LocalDate
import java.time.format.TextStyle
import se.soltador.app.prod.R
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.FormatUtils.LOCALE_SWEDISH

/**
 * The time filter as a button shows it: the day (when one is picked) and the part of the day (when
 * not ANY), joined by a comma, e.g. "12 mars, Morning".
 */
fun timeOfDayLabel(timeOfDay: TimeOfDay, date: LocalDate?, resources: Resources): String =
    listOfNotNull(
        date?.let(FormatUtils::formatDayAndMonth),
        timeOfDay.takeIf { it != TimeOfDay.ANY }?.let { getTimeOfDayLabel(it, resources) }
    ).joinToString(", ")

/**
 * The name of a part of the day; ANY reads "All times".
 */
fun getTimeOfDayLabel(timeOfDayValue: TimeOfDay, resources: Resources): String =
    resources.getString(
        when (timeOfDayValue) {
            TimeOfDay.ANY -> R.string.all_times
            TimeOfDay.MORNING -> R.string.common_datetime_morning
            TimeOfDay.AFTERNOON -> R.string.common_datetime_noon
            TimeOfDay.EVENING -> R.string.common_datetime_evening
        }
    )

/**
 * A picker's day: "Any day" for none, "Today" for today, otherwise the day and month, after the
 * short weekday name when withWeekday is set ("tis 12 mars").
 */
fun getDateLabel(date: LocalDate?, today: LocalDate, resources: Resources, withWeekday: Boolean): String =
    when {
        date == null -> resources.getString(R.string.any_day)
        date == today -> resources.getString(R.string.today)
        withWeekday -> date.dayOfWeek.getDisplayName(TextStyle.SHORT, LOCALE_SWEDISH) + " " +
            FormatUtils.formatDayAndMonth(date)
        else -> FormatUtils.formatDayAndMonth(date)
    }

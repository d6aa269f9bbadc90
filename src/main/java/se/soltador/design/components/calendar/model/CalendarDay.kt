/*
 * One calendar day: its date, weekday, day of month and month, plus past and today flags,
 * parcelable via Parcelize.
 */
package se.soltador.design.components.calendar.model

import android.os.Parcelable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarDay (
    val weekDay: DayOfWeek,
    val dayInMonth: Int,
    val month : Month,
    val date: LocalDate,
    val isInThePast: Boolean,
    val today: Boolean
): Parcelable

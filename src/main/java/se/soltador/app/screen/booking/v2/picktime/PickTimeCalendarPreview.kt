/*
 * Builds sample data for one week of calendar headers plus three rows of time slots, then renders
 * PickTimeCalendar with it in the IDE preview. Each row is a list in which a slot's index equals
 * the plusDays offset of its start date. EmptyCalendarSlot fills the positions that have no slot,
 * and rows may be shorter than the week.
 */
package se.soltador.app.screen.booking.v2.picktime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.screen.booking.v2.picktime.model.AvailableCalendarSlot
import se.soltador.app.screen.booking.v2.picktime.model.EmptyCalendarSlot
import se.soltador.design.components.calendar.CalendarDay
import se.soltador.design.theme.BDTheme
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.OffsetDateTime

@Composable
@Preview
internal fun PickTimeCalendarPreview() {
    Column(
        modifier = Modifier.padding(BDTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Pins the hour to 12 and zeroes the seconds, so each slot only has to set its minute for
        // startDate to line up with its hand-written display text, for example withMinute(10) and
        // "12:10".
        val now = OffsetDateTime.now().withHour(12).withSecond(0)
        // Every CalendarDay below receives this same date. The days differ only in the weekDay,
        // dayInMonth and month values given by hand.
        val now2 = LocalDate.now()
        // Seven days, Monday 3 to Sunday 9 April. They cover the three states set here: Monday is
        // flagged as in the past, Wednesday as today, and the rest use the defaults.
        val days = listOf(
            CalendarDay(
                weekDay = DayOfWeek.MONDAY,
                dayInMonth = 3,
                month = Month.APRIL,
                date = now2,
                isInThePast = true
            ),
            CalendarDay(
                weekDay = DayOfWeek.TUESDAY,
                dayInMonth = 4,
                month = Month.APRIL,
                date = now2
            ),
            CalendarDay(
                weekDay = DayOfWeek.WEDNESDAY,
                dayInMonth = 5,
                month = Month.APRIL,
                date = now2,
                today = true
            ),
            CalendarDay(
                weekDay = DayOfWeek.THURSDAY,
                dayInMonth = 6,
                month = Month.APRIL,
                date = now2
            ),
            CalendarDay(
                weekDay = DayOfWeek.FRIDAY,
                dayInMonth = 7,
                month = Month.APRIL,
                date = now2
            ),

            CalendarDay(
                weekDay = DayOfWeek.SATURDAY,
                dayInMonth = 8,
                month = Month.APRIL,
                date = now2
            ),
            CalendarDay(
                weekDay = DayOfWeek.SUNDAY,
                dayInMonth = 9,
                month = Month.APRIL,
                date = now2
            )
        )

        // Slots sit at indexes 0, 2, 4 and 6 with empties between, matching start offsets of 0, 2,
        // 4 and 6 days. The last one is disabled, so both enabled and disabled slots appear.
        val dayOne = listOf(
            AvailableCalendarSlot(
                startDate = now.withMinute(0),
                price = "200 kr",
                display = "12:00",
            ),
            EmptyCalendarSlot,
            AvailableCalendarSlot(
                startDate = now.plusDays(2).withMinute(10),
                price = "200 kr",
                display = "12:10",
            ),
            EmptyCalendarSlot,
            AvailableCalendarSlot(
                startDate = now.plusDays(4).withMinute(10),
                price = "200 kr",
                display = "12:10",
            ),
            EmptyCalendarSlot,
            AvailableCalendarSlot(
                startDate = now.plusDays(6).withMinute(10),
                price = "200 kr",
                display = "12:00",
                disabled = true
            )
        )

        // Leaves indexes 3 to 5 empty in a row, giving a run of consecutive gaps. The first slot
        // uses a different price, 210 kr, from the others.
        val dayTwo = listOf(
            AvailableCalendarSlot(
                startDate = now.withMinute(10),
                price = "210 kr",
                display = "12:10",
            ),
            EmptyCalendarSlot,
            AvailableCalendarSlot(
                startDate = now.plusDays(2).withMinute(10),
                price = "200 kr",
                display = "12:10",
            ),
            EmptyCalendarSlot,
            EmptyCalendarSlot,
            EmptyCalendarSlot,
            AvailableCalendarSlot(
                startDate = now.plusDays(6).withMinute(20),
                price = "200 kr",
                display = "12:20",
                disabled = true
            )
        )

        // A single slot, so this row is one entry long rather than seven.
        val dayThree = listOf(
            AvailableCalendarSlot(
                startDate = now.withMinute(20),
                price = "220 kr",
                display = "12:20",
            ),
        )

        // Three rows in the order they should be listed.
        val timeslots = listOf(
            dayOne, dayTwo, dayThree
        )
        // onPickTime ignores the chosen slot, since the preview only shows layout.
        PickTimeCalendar(
            dates = days,
            timeslots = timeslots,
            onPickTime = {}
        )
    }
}

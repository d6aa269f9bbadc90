/*
 * Pairs a local calendar date with that day's time intervals.
 */
package se.soltador.app.screen.common.helper

import java.time.LocalDate

internal data class DayIntervalSchedule(
    val day: LocalDate,
    val intervals: List<IntervalSchedule>
)

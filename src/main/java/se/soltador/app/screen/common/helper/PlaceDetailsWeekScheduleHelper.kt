/*
 * Turns a place's weekly opening ranges into concrete date-time intervals for the current
 * Monday-to-Sunday week in a given zone, then derives today's status and per-day display rows. The
 * constructor fills a map keyed 0 (Monday) to 6 (Sunday) once, and getSchedule and hasAnySchedule
 * only read it. getSchedule finds the current or next opening, picks OPEN, OPENING_SOON or CLOSED
 * with a localized opens/closes text, and formats one row per day. Every comparison uses the
 * moment captured at construction, so a helper kept alive reports status as of its creation.
 */
package se.soltador.app.screen.common.helper

import android.content.res.Resources
import java.time.temporal.ChronoUnit
import se.soltador.app.common.model.WeeklySchedule
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.PlaceDetailsDayInterval
import se.soltador.app.screen.common.adapter.PlaceDetailsSchedule
import se.soltador.app.screen.common.adapter.PlaceDetailsScheduleStatus
import se.soltador.app.screen.common.adapter.PlaceDetailsScheduleStatusInfo
import se.soltador.app.utils.DateTimeUtils.nowOffsetDateTime
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import se.soltador.app.utils.FormatUtils.formatDate
import se.soltador.app.utils.FormatUtils.formatTime

class PlaceDetailsWeekScheduleHelper(
    val timezone: String,
    private val resources: Resources,
    weeklySchedule: WeeklySchedule
) {

    /**
     * Captured once; all status checks compare against this fixed instant rather than re-reading
     * the clock.
     */
    val today = nowOffsetDateTime()
    /**
     * DayOfWeek.value runs 1 (Monday) to 7 (Sunday), so this gives 0 to 6, matching the map keys.
     */
    private val todayIndex = today.dayOfWeek.value - 1
    /**
     * Insertion order 0..6 is kept, so rows built from this map come out Monday first.
     */
    private val dayIntervals = linkedMapOf<Int, DayIntervalSchedule>()

    init {
        // Subtracts the local time of day in the zone to reach local midnight, then steps back to
        // Monday; e.g. Wednesday 14:30 with index 2 becomes Wednesday 00:00, then Monday 00:00.
        // The result keeps today's offset.
        val startOfTheWeek =
            today.minusNanos(
                    today.toLocalDateTimeInZone(timezone)
                        .toLocalTime()
                        .toNanoOfDay()
                )
                .minusDays(todayIndex.toLong())
        for (i in 0..6) {
            val value = when (i) {
                0 -> weeklySchedule.mondayOpeningTimeRanges
                1 -> weeklySchedule.tuesdayOpeningTimeRanges
                2 -> weeklySchedule.wednesdayOpeningTimeRanges
                3 -> weeklySchedule.thursdayOpeningTimeRanges
                4 -> weeklySchedule.fridayOpeningTimeRanges
                5 -> weeklySchedule.saturdayOpeningTimeRanges
                6 -> weeklySchedule.sundayOpeningTimeRanges
                else -> weeklySchedule.mondayOpeningTimeRanges
            }
            // Day i of the week at local midnight, e.g. i = 4 gives Friday 00:00.
            val day = startOfTheWeek.plusDays(i.toLong())
            // Each range's hour and minute are added to that midnight, so 09:00–17:00 on Monday
            // becomes Monday 09:00 to Monday 17:00; a null range list gives an empty list.
            val intervals = value
                ?.map { range ->
                    val from = day.plusHours(range.from.hour.toLong())
                        .plusMinutes(range.from.minute.toLong())
                    val to = day.plusHours(range.to.hour.toLong())
                        .plusMinutes(range.to.minute.toLong())
                    IntervalSchedule(from, to)
                }
                .orEmpty()
            // The stored date is the local date in the zone, used only for the row labels.
            dayIntervals[i] = DayIntervalSchedule(
                day = day.toLocalDateTimeInZone(timezone).toLocalDate(),
                intervals = intervals
            )
        }
    }

    /**
     * Returns null only if today has no map entry; the init block fills keys 0 through 6, so that
     * lookup finds one.
     */
    fun getSchedule(): PlaceDetailsSchedule? {
        val currentDayIntervals = dayIntervals[todayIndex] ?: return null

        val localIntervals = currentDayIntervals.intervals
        val scheduleStatusInfo: PlaceDetailsScheduleStatusInfo
        // Today still counts only while some interval ends later today; otherwise the next opening
        // is searched on later days.
        if (localIntervals.isNotEmpty() && today.isBefore(localIntervals.last().toDateTime)) {
            // Picks the first interval that has not started yet or is in progress, falling back to
            // the first one.
            var currentOrNextInterval = localIntervals.first()
            for (interval in localIntervals) {
                if (today.isBefore(interval.fromDateTime)
                    || (today.isAfter(interval.fromDateTime) && today.isBefore(interval.toDateTime))
                ) {
                    currentOrNextInterval = interval
                    break
                }
            }
            // Before the chosen start means closed for now; otherwise now lies inside the interval
            // and it is open.
            scheduleStatusInfo = if (today.isBefore(currentOrNextInterval.fromDateTime)) {
                val from = currentOrNextInterval.fromDateTime
                val time = from.toLocalDateTimeInZone(timezone)
                val opensIn = resources.getString(
                    R.string.opens,
                    formatTime(time)
                )
                // Opening within 0 to 29 minutes counts as soon: now 08:40 with opening at 09:00
                // gives 20 (OPENING_SOON), while 08:20 gives 40 (CLOSED).
                val isOpenSoon =
                    ChronoUnit.MINUTES.between(today, from) in 0..29
                if (isOpenSoon) {
                    PlaceDetailsScheduleStatusInfo(
                        status = PlaceDetailsScheduleStatus.OPENING_SOON,
                        info = opensIn
                    )
                } else {
                    PlaceDetailsScheduleStatusInfo(
                        status = PlaceDetailsScheduleStatus.CLOSED,
                        info = opensIn
                    )
                }
            } else {
                // Open status shows the interval's end time in the zone as closing time.
                val to = currentOrNextInterval.toDateTime
                val time = to.toLocalDateTimeInZone(timezone)
                val closesIn = resources.getString(
                    R.string.closes,
                    formatTime(time)
                )
                PlaceDetailsScheduleStatusInfo(
                    status = PlaceDetailsScheduleStatus.OPEN,
                    info = closesIn
                )
            }
        } else {
            // Search order is the rest of this week first, then a wrap back to Monday through
            // today itself.
            var nextDayIntervals = emptyList<IntervalSchedule>()
            val nextDayIndex = todayIndex + 1
            for (i in nextDayIndex until dayIntervals.size) {
                val daySchedule = dayIntervals[i]
                if (daySchedule != null && daySchedule.intervals.isNotEmpty()) {
                    nextDayIntervals = daySchedule.intervals
                    break
                }
            }
            // Wrapped days get seven days added, so an opening on an earlier weekday, or today's
            // already-passed intervals, land in the following week.
            if (nextDayIntervals.isEmpty() && todayIndex >= 0) {
                for (i in 0..todayIndex) {
                    val daySchedule = dayIntervals[i]
                    if (daySchedule != null && daySchedule.intervals.isNotEmpty()) {
                        nextDayIntervals = daySchedule.intervals.map {
                            IntervalSchedule(it.fromDateTime.plusDays(7L), it.toDateTime.plusDays(7L))
                        }
                        break
                    }
                }
            }
            // If no day has any interval, first() throws NoSuchElementException, so callers need
            // hasAnySchedule to be true before calling getSchedule.
            val todayNextOrFirstInterval = nextDayIntervals.first()
            val from = todayNextOrFirstInterval.fromDateTime
            val openFrom = from.toLocalDateTimeInZone(timezone)
            var opensInNextWorkingDayText = formatTime(openFrom)
            // The date is only shown when the place is closed the following day
            val tomorrowSchedule =
                dayIntervals[if (todayIndex == dayIntervals.size - 1) 0 else nextDayIndex]
            if (tomorrowSchedule == null || tomorrowSchedule.intervals.isEmpty()) {
                val localDateFormatted = openFrom.toLocalDate().formatDate(false)
                opensInNextWorkingDayText = "$localDateFormatted $opensInNextWorkingDayText"
            }
            val opensInNextWorkingDay = resources.getString(
                R.string.opens,
                opensInNextWorkingDayText
            )
            // After a wrap to an earlier weekday this start is moved one week ahead, so it lies in
            // the future.
            val isOpenSoon =
                ChronoUnit.MINUTES.between(today, todayNextOrFirstInterval.fromDateTime) in 0..29
            if (isOpenSoon) {
                scheduleStatusInfo = PlaceDetailsScheduleStatusInfo(
                    status = PlaceDetailsScheduleStatus.OPENING_SOON,
                    info = opensInNextWorkingDay
                )
            } else {
                scheduleStatusInfo = PlaceDetailsScheduleStatusInfo(
                    status = PlaceDetailsScheduleStatus.CLOSED,
                    info = opensInNextWorkingDay
                )
            }
        }

        // Builds one row per weekday; today's label gets the localized today word in parentheses.
        val scheduleItems = dayIntervals.map { (index, dayInterval) ->
            val isToday = index == todayIndex
            val formattedDay = dayInterval.day.formatDate(showDayOfWeek = true)
            PlaceDetailsDayInterval(
                isCurrentDay = isToday,
                day = if (isToday) {
                    "$formattedDay (${resources.getString(R.string.today)})"
                } else {
                    formattedDay
                },
                intervals = if (dayInterval.intervals.isNotEmpty()) {
                    // Intervals are joined with newlines and then split by lines(), so two
                    // intervals give two list entries of the form "from - to".
                    StringBuilder().apply {
                        dayInterval.intervals.forEachIndexed { index, interval ->
                            if (index > 0) {
                                append("\n")
                            }
                            append(
                                "${
                                    formatTime(interval.fromDateTime.toLocalDateTimeInZone(timezone))
                                } - ${
                                    formatTime(interval.toDateTime.toLocalDateTimeInZone(timezone))
                                }"
                            )
                        }
                    }.toString().lines()
                } else {
                    // A day with no intervals shows a single localized closed label.
                    listOf(resources.getString(R.string.closed))
                },
            )
        }

        return PlaceDetailsSchedule(
            scheduleStatusInfo = scheduleStatusInfo,
            dayIntervals = scheduleItems
        )
    }

    /**
     * True when any day has at least one interval; the today-entry check always passes because
     * every index is filled in init.
     */
    fun hasAnySchedule(): Boolean {
        var hasAnySchedule = false
        dayIntervals.forEach { entry ->
            if (
                entry.value.intervals.isNotEmpty() && dayIntervals[todayIndex] != null
            ) {
                hasAnySchedule = true
                // This only ends the current lambda call, so the remaining entries are still
                // visited; the flag stays true.
                return@forEach
            }
        }
        return hasAnySchedule
    }
}

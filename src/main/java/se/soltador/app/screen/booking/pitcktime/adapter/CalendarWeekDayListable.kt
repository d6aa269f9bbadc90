/*
 * Holds the values one weekday cell binds: its labels, slot availability, current-day flag and
 * campaign flag.
 */
package se.soltador.app.screen.booking.pitcktime.adapter

internal data class CalendarWeekDayListable(
    val dayOfWeek: String,
    val dayOfMonth: Int,
    val hasTimeSlots: Boolean,
    val isCurrentDay: Boolean,
    val isCampaignAvailable: Boolean
)

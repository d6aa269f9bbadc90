/*
 * State of one calendar week in the time picker: its index, its load status, the slot rows to
 * show, and an optional date, refresh flag and campaign prices. The defaults let callers build a
 * plain week with only the first three values.
 */
package se.soltador.app.screen.booking.pitcktime

import java.time.LocalDate
import se.soltador.app.screen.booking.pitcktime.adapter.CalendarWeekSlotListable

data class CalendarWeekInfo(
    val weekIndex: Int,
    val status: WeekInfoStatus,
    val slotListables: List<CalendarWeekSlotListable>,
    val futureDateTime: LocalDate? = null,
    val refreshData: Boolean = false,
    val campaignInfo: CampaignInfo? = null,
)

/**
 * Load state of one calendar week.
 */
enum class WeekInfoStatus {
    INITIAL,
    IN_PROGRESS,
    AVAILABLE_SLOTS,
    EMPTY_SLOTS,
    ERROR
}

/*
 * Groups one date's bookable slots with a display label and an available count. The count is
 * stored as passed, not computed from slots.
 */
package se.soltador.app.screen.place.details.model

import java.time.LocalDate

import se.soltador.app.screen.common.adapter.CapacityStatus

data class DailySchedule(
        val date: LocalDate,
        val label: String,
        val availableCount: Int,
        val slots: List<DailyScheduleSlot>
) {
    init {
        // The result is not used.
        slots.any { it.capacityStatus == CapacityStatus.FULLY_BOOKED }
    }
}

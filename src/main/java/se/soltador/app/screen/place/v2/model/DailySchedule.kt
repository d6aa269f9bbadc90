/*
 * One day's schedule, holding its date, a label, an available count and that day's slots.
 */
package se.soltador.app.screen.place.v2.model

import java.time.LocalDate
import se.soltador.app.screen.common.adapter.CapacityStatus

data class DailySchedule(
	val date: LocalDate,
	val label: String,
	val availableCount: Int,
	val slots: List<DailyScheduleSlot>
) {
	init {
		// Result is not used.
		slots.any { it.capacityStatus == CapacityStatus.FULLY_BOOKED }
	}
}

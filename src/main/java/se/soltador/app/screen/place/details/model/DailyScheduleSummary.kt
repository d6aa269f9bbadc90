/*
 * Bundles a list of daily schedules with an optional nextStartFrom time, which may be null.
 */
package se.soltador.app.screen.place.details.model

import java.time.OffsetDateTime
import java.util.ArrayList

data class DailyScheduleSummary(
        val days: ArrayList<DailySchedule>,
        val nextStartFrom: OffsetDateTime?
)

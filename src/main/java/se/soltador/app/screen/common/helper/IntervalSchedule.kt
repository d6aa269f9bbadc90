/*
 * Holds one time interval as a start and end offset date-time.
 */
package se.soltador.app.screen.common.helper

import java.time.OffsetDateTime

internal data class IntervalSchedule(
    val fromDateTime: OffsetDateTime,
    val toDateTime: OffsetDateTime,
)

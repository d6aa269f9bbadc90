/*
 * Holds a JSON-read start time, capacity and single employee; inWaitlist has no JsonProperty, so
 * its key is its own name, and it may be null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class AvailabilityListSlot(
    @JsonProperty("from") val fromDateTime: OffsetDateTime,
    @JsonProperty("capacity") val capacity: Int,
    @JsonProperty("employeeId") val employeeId: Int,
    val inWaitlist: Boolean?
)

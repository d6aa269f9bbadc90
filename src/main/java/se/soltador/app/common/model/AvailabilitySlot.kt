/*
 * Holds one JSON-read start time shared by several employees, with flags for campaign, last-minute
 * and waitlist availability and optional per-employee prices.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * In Kotlin code the three flags default to false, and employeePrices is the only nullable field.
 */
@Keep
data class AvailabilitySlot(
    @JsonProperty("from") val fromDateTime: OffsetDateTime,
    @JsonProperty("capacity") val capacity: Int,
    @JsonProperty("employeeIds") val employeeIds: List<Int>,
    @JsonProperty("campaign") val isCampaignAvailable: Boolean = false,
    @JsonProperty("lastMinute") val isAvailableInSistaMinuten: Boolean = false,
    @JsonProperty("inWaitlist") val inWaitlist: Boolean = false,
    @JsonProperty("employeePrices") val employeePrices: Map<Int, EmployeePrices>?
)

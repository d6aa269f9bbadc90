/*
 * Describes one slot for a single employee and service, read from JSON and made Parcelable so it
 * can travel in an Android Bundle or Intent.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * slotId is declared in the body, so Parcelize does not write it and rebuilds it from the
 * constructor fields; employee 7 and service 3 give "<fromDateTime>#7#3".
 */
@Keep
@Parcelize
data class AvailabilitySlotDetails(
    @JsonProperty("from") val fromDateTime: OffsetDateTime,
    @JsonProperty("capacity") val capacity: Int,
    @JsonProperty("employeeId") val employeeId: Int,
    @JsonProperty("serviceId") val serviceId: Int,
    @JsonProperty("inWaitlist") val inWaitlist: Boolean?
) : Parcelable {
    // Identifies the slot by its start time, employee and service
    val slotId = "$fromDateTime#$employeeId#$serviceId"
}

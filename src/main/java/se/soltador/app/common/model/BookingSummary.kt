/*
 * Holds a booking's total and final online amounts, each with a display label, and every field may
 * be null. The label properties read JSON keys that end in ValueLabel.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BookingSummary(
    @JsonProperty("totalOnlineValue") val totalOnlineValue: Double?,
    @JsonProperty("totalOnlineValueLabel") val totalOnlineLabel: String?,
    @JsonProperty("finalOnlineValue") val finalOnlineValue: Double?,
    @JsonProperty("finalOnlineValueLabel") val finalOnlineLabel: String?
)

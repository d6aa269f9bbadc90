/*
 * Describes the service inside an applied bundle, read from JSON (the serviceId key maps to id)
 * and parcelable. Current usages and usages at booking time are kept separately.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppliedBundledService(
    @JsonProperty("serviceId") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("usages") val usages: Int,
    @JsonProperty("quantity") val quantity: Int,
    @JsonProperty("usagesAtBookingTime") val usagesAtBookingTime: Int,
) : Parcelable

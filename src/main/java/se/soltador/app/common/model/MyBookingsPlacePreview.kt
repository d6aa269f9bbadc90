/*
 * Holds the parcelable summary of a place shown with a booking, deserialized by Jackson.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Several JSON keys differ from the property names, such as "position" for location and "active"
 * for isActive.
 */
@Keep
@Parcelize
data class MyBookingsPlacePreview(
    @JsonProperty("id") val id: Int,
    @JsonProperty("name") val name: String,
    @JsonProperty("timezone") val timezone: String,
    @JsonProperty("position") val location: AppLocation?,
    @JsonProperty("address") val partialAddress: PartialAddress?,
    @JsonProperty("profileImageURL") val profileImageURL: String?,
    @JsonProperty("settings") val placeSettings: MyBookingsPlacePreviewSettings,
    @JsonProperty("shareUrl") val shareUrl: String,
    @JsonProperty("active") val isActive: Boolean
) : Parcelable

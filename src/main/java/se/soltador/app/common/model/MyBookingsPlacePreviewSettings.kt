/*
 * Holds place preview settings that Jackson reads from JSON and that Android can parcel; the raw
 * subscriptionType string stays private and is exposed only converted.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MyBookingsPlacePreviewSettings(
    @JsonProperty("currency")
    val currency: String,
    @JsonProperty("countryCode")
    val countryCode: String,
    @JsonProperty("subscriptionType")
    private val privatePlacePackageType: String?
) : Parcelable {
    /**
     * Converted again on every read from the stored string, so only that string is parcelled.
     */
    val placePackageType: PlacePackageType get() = PlacePackageType.fromType(privatePlacePackageType)
}

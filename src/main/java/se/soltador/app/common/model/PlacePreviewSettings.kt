/*
 * Holds per-place display and payment flags that Jackson reads from JSON and that Android
 * components pass around as a Parcelable. Several JSON keys differ from the property names, and
 * the nullable flags may be absent from the payload.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PlacePreviewSettings(
    @JsonProperty("displayReviews")
    val displayReviews: Boolean,
    @JsonProperty("displayCertificates")
    val displayCertificates: Boolean?,
    @JsonProperty("giftcard")
    val acceptsGiftCards: Boolean,
    @JsonProperty("wellness")
    val acceptsWellnessCards: Boolean?,
    @JsonProperty("klarna")
    val acceptsKlarna: Boolean,
    @JsonProperty("qliro")
    val acceptsQliro: Boolean,
    @JsonProperty("campaigns")
    val isCampaignAvailable: Boolean,
    @JsonProperty("bundles")
    val bundles: Boolean?,
    @JsonProperty("listView")
    val displayServicesAsCalendarList: Boolean?,
    @JsonProperty("subscriptionType")
    private val privatePlacePackageType: String?,
) : Parcelable {
    /**
     * Computed on every read by passing the private raw subscriptionType string to
     * PlacePackageType.fromType. As a getter outside the constructor, it is not written to the
     * parcel itself.
     */
    val placePackageType: PlacePackageType
        get() = PlacePackageType.fromType(privatePlacePackageType)
}

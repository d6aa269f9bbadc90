/*
 * A place summary read by Jackson from the JSON keys named in its annotations, whose Parcelable
 * code is generated by @Parcelize. Many fields are nullable, so consumers must handle a missing
 * position, address, rating, images or service lists. toPartialPlaceDetails turns the summary into
 * a PartialPlaceDetails and fills in defaults where data is absent.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize
import se.soltador.app.screen.place.mediagallery.MediaType
import se.soltador.design.model.createRatingInfo

@Keep
@Parcelize
data class PlacePreview(
    @JsonProperty("id")
    val id: Int,

    @JsonProperty("name")
    val name: String,

    @JsonProperty("timezone")
    val timezone: String,

    @JsonProperty("position")
    val location: AppLocation?,

    @JsonProperty("address")
    val partialAddress: PartialAddress?,

    @JsonProperty("profileImageURL")
    val profileImageURL: String?,

    @JsonProperty("images")
    val images: List<String>?,

    @JsonProperty("topSearch")
    val topSearch: TopSearch?,

    @JsonProperty("rating")
    val ratingSummary: RatingAverage?,

    @JsonProperty("settings")
    val placeSettings: PlacePreviewSettings,

    @JsonProperty("matchedServices")
    val matchedServices: List<ServiceOrBundle>?,

    @JsonProperty("firstAvailableTime")
    val firstAvailableTime: OffsetDateTime?,

    @JsonProperty("newServices")
    val newServices: List<Service>?,

    @JsonProperty("active")
    val isActive: Boolean,

    @JsonProperty("temporaryMessage")
    val temporaryInfoBannerText: String?,

    @JsonProperty("searchResultText")
    val searchResultText: String?,

    @JsonProperty("associations")
    val associations: List<Association>?,

    @JsonProperty("lastMinuteDiscount")
    val lastMinuteDiscount: Int?,

    @JsonProperty("serviceCount")
    val searchRelatedServiceCount: Int?
) : Parcelable {
    /**
     * Passes arguments by position, so their order must match the PartialPlaceDetails constructor.
     */
    fun toPartialPlaceDetails(): PartialPlaceDetails {
        return PartialPlaceDetails(
            this.id,
            this.name,
            this.partialAddress,
            this.location,
            this.profileImageURL,
            this.ratingSummary?.let {
                // A missing rating summary gives null. Otherwise the score and count are passed,
                // with null as the third argument.
                createRatingInfo(
                    it.score,
                    it.ratingCount,
                    null,
                )
            },
            this.images.orEmpty().map {
                MediaType.ImageMedia(it, null)
            },
            this.timezone,
            this.placeSettings.placePackageType,
        )
    }
}

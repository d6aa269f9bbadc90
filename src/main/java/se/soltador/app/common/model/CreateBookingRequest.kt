/*
 * Carries the fields of a booking request under the JSON keys named in its annotations, several of
 * which differ from the property names, such as isMPBooking, campaignsIds and bookingBundleId.
 * Nullable properties may be left null; capacity falls back to 1 when Kotlin code omits it.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

@Keep
data class CreateBookingRequest(
    @JsonProperty("placeId") val placeId: Int,
    @JsonProperty("employeeId") val employeeId: Int,
    @JsonProperty("employeeIsRandom") val employeeIsRandom: Boolean,
    @JsonProperty("isMPBooking") val isMarketplaceBooking: Boolean,
    @JsonProperty("serviceIds") val serviceIds: List<Int>,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("formValues") val formFieldValues: Map<Int, Map<String, String>>?,
    @JsonProperty("giftcards") val appliedGiftCards: List<AppliedGiftCard>?,
    @JsonProperty("capacity") val capacity: Int = 1,
    @JsonProperty("cancelBookingId") val cancelBookingId: Int?,
    @JsonProperty("bidId") val bidId: Int?,
    @JsonProperty("campaignsIds") val campaignIds: List<Int>?,
    @JsonProperty("bookingInitiator") val bookingInitiator: BookingInitiator?,
    @JsonProperty("bookingBundleId") val bundleToApply: Int?
)

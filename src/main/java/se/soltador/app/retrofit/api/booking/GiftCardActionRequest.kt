/*
 * A JSON request that sends a gift card code together with the booking being built: place,
 * employee, services, start time, campaigns and bundle.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

/**
 * campaignIds and bundleToApply may be null; formId is 1 when the caller gives none, and
 * startDateTime is sent under the key "startTs".
 */
@Keep
data class GiftCardActionRequest(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("placeId")
    val placeId: Int,
    @JsonProperty("employeeId")
    val employeeId: Int,
    @JsonProperty("serviceIds")
    val serviceIds: List<Int>,
    @JsonProperty("startTs")
    val startDateTime: OffsetDateTime,
    @JsonProperty("campaignsIds")
    val campaignIds: List<Int>?,
    @JsonProperty("bookingBundleId")
    val bundleToApply: Int?,
    @JsonProperty("formId")
    val formId: Int = 1
)

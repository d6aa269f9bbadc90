/*
 * Holds the data that Jackson serializes into a booking summary request: place, optional employee,
 * services, time, campaigns, capacity, bundle and checkout flags.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime

/**
 * Jackson writes the JsonProperty keys, not the Kotlin names, so selectedDateTime is sent as
 * timeTs and bundleToApply as bookingBundleId. Omitted arguments default to capacity 1 and
 * applyBundleToServicePrices true.
 */
@Keep
data class BookingSummaryRequest(
    @JsonProperty("placeId") val placeId: Int,
    @JsonProperty("employeeId") val employeeId: Int?,
    @JsonProperty("serviceIds") val serviceIds: List<Int>,
    @JsonProperty("timeTs") val selectedDateTime: OffsetDateTime? = null,
    @JsonProperty("campaignsIds") val campaignIds: List<Int>?,
    @JsonProperty("capacity") val capacity: Int = 1,

    @JsonProperty("bookingBundleId") val bundleToApply: Int? = null,

    @JsonProperty("hasActiveWalletMethod") val isGooglePayAvailableWithMethods: Boolean? = null,

    @JsonProperty("radioButtonsCheckout") val useRadioButtonsCheckout: Boolean = false,
    @JsonProperty("applyBundleToServicePrices") val applyBundleToServicePrices: Boolean = true,
)

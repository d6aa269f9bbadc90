/*
 * Defines the request and response bodies for a booking summary exchange, mapped to JSON with
 * Jackson. The request names the place, employee, services, optional time, campaigns and capacity.
 * The response carries the price, form fields and cancellation terms, and can return a copy whose
 * price lists no Google Pay options.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import java.time.LocalDateTime
import java.time.OffsetDateTime
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.common.model.FormField
import se.soltador.app.common.model.PaymentOption
import se.soltador.app.common.model.TotalPrice

class BookingSummaryCall {
    @Keep
    data class Request(
        @field:JsonProperty("placeId")
        val placeId: Int,
        @field:JsonProperty("employeeId")
        val employeeId: Int?,
        @field:JsonProperty("serviceIds")
        val serviceIds: List<Int>,
        @field:JsonProperty("timeTs")
        val selectedDateTime: OffsetDateTime? = null,
        @field:JsonProperty("campaignsIds")
        val campaignIds: List<Int>?,
        @field:JsonProperty("capacity")
        val capacity: Int = 1,
    )

    @Keep
    data class Response(
        @JsonProperty("bookAhead")
        val weeksToBookAhead: Int,
        @JsonProperty("isAggressiveFlow")
        val isAggressiveFlow: Boolean?,
        @JsonProperty("totalPrice")
        val totalPrice: TotalPrice,
        @JsonProperty("totalPricePreviewLabel")
        val totalPricePreviewLabel: String?,
        @JsonProperty("finalPricePreviewLabel")
        val finalPricePreviewLabel: String?,
        @JsonProperty("formFields")
        val formFields: List<FormField>,
        @JsonProperty("acceptsGiftcards")
        val acceptsGiftCards: Boolean,
        @JsonProperty("acceptsValueCards")
        val acceptsValueCards: Boolean,
        @JsonProperty("cancelableUntilTs")
        val cancelableUntilDateTime: LocalDateTime?,
        @JsonProperty("cancelMarginMinutes")
        val cancelMarginMinutes: Int?,
        @JsonProperty("totalDurationLabel")
        val totalDurationLabel: String?,
    ) {
        /**
         * False whenever the price is Free. Because it is computed in the constructor, each copy()
         * recomputes it from the new totalPrice.
         */
        val noPaymentOptionExist: Boolean =
            totalPrice is TotalPrice.ByPaymentOption && totalPrice.noPaymentOptionExist

        /**
         * Other fields stay the same. For example, three options with one GooglePayPaymentOption
         * become two.
         */
        fun removeGooglePay(): Response {
            return when (val totalPriceObject = totalPrice) {
                is TotalPrice.Free -> this
                is TotalPrice.ByPaymentOption -> {
                    // An empty list returns this instead of making a copy.
                    if (totalPriceObject.paymentOptions.isNotEmpty()) {
                        val paymentOptionWithoutGooglePay = totalPriceObject.paymentOptions.filter { it !is PaymentOption.GooglePayPaymentOption }
                        copy(totalPrice = totalPriceObject.copy(paymentOptions = paymentOptionWithoutGooglePay))
                    } else {
                        this
                    }
                }
            }
        }
    }
}

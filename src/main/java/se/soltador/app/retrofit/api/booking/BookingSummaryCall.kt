package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import java.time.LocalDateTime
import java.time.OffsetDateTime
import n8.w_2
import se.soltador.app.common.model.FormField
import se.soltador.app.common.model.PaymentOption
import se.soltador.app.common.model.TotalPrice

class BookingSummaryCall {
    /**
     * Kept from shrinking so the serialized names stay bound to these fields.
     */
    @Keep
    data class Request(
        @field:w_2("placeId")
        val placeId: Int,
        @field:w_2("employeeId")
        val employeeId: Int?,
        @field:w_2("serviceIds")
        val serviceIds: List<Int>,
        @field:w_2("timeTs")
        val selectedDateTime: OffsetDateTime? = null,
        @field:w_2("campaignsIds")
        val campaignIds: List<Int>?,
        @field:w_2("capacity")
        val capacity: Int = 1,
    )

    @Keep
    data class Response(
        @w_2("bookAhead")
        val weeksToBookAhead: Int,
        @w_2("isAggressiveFlow")
        val isAggressiveFlow: Boolean?,
        @w_2("totalPrice")
        val totalPrice: TotalPrice,
        @w_2("totalPricePreviewLabel")
        val totalPricePreviewLabel: String?,
        @w_2("finalPricePreviewLabel")
        val finalPricePreviewLabel: String?,
        @w_2("formFields")
        val formFields: List<FormField>,
        @w_2("acceptsGiftcards")
        val acceptsGiftCards: Boolean,
        @w_2("acceptsValueCards")
        val acceptsValueCards: Boolean,
        @w_2("cancelableUntilTs")
        val cancelableUntilDateTime: LocalDateTime?,
        @w_2("cancelMarginMinutes")
        val cancelMarginMinutes: Int?,
        @w_2("totalDurationLabel")
        val totalDurationLabel: String?,
    ) {
        /**
         * Computed once per instance. Because copy builds a new instance, the result of
         * removeGooglePay recomputes this from its filtered options.
         */
        val noPaymentOptionExist: Boolean =
            totalPrice is TotalPrice.ByPaymentOption && totalPrice.noPaymentOptionExist

        fun removeGooglePay(): Response {
            // The when has no else branch, so any new TotalPrice subtype must be handled here
            // before this compiles.
            return when (val totalPriceObject = totalPrice) {
                is TotalPrice.Free -> this
                is TotalPrice.ByPaymentOption -> {
                    // With no options, the same instance is returned unchanged.
                    if (totalPriceObject.paymentOptions.isNotEmpty()) {
                        // If Google Pay was the only option, this list ends up empty.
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

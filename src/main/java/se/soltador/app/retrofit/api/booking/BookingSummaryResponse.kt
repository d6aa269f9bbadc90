/*
 * Models the body that the booking summary POST in CheckoutService returns. Jackson fills it from
 * JSON using the key named in each JsonProperty annotation. Several keys differ from the Kotlin
 * names: bookAhead fills weeksToBookAhead, formFields fills dynamicFormFields and
 * cancelableUntilTs fills cancelableUntilDateTime. Changing the wire format therefore means
 * editing the annotations, not renaming properties.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.OffsetDateTime
import se.soltador.app.common.model.DynamicFormField
import se.soltador.app.common.model.Service
import se.soltador.app.common.model.v4.PaymentOption
import se.soltador.app.common.model.v4.TotalPrice

/**
 * Keep stops code shrinking from removing or renaming this class, which Jackson reaches by
 * reflection. The nullable properties accept a JSON null.
 */
@Keep
data class BookingSummaryResponse(
    @JsonProperty("services")
    val services: List<Service>,

    @JsonProperty("bookAhead")
    val weeksToBookAhead: Int,

    @JsonProperty("preSelectedPaymentMethod")
    val preSelectedPaymentMethod: PaymentOption?,

    @JsonProperty("totalPrice")
    val totalPrice: TotalPrice,

    @JsonProperty("totalPricePreview")
    val totalPricePreview: Double?,

    @JsonProperty("totalPricePreviewLabel")
    val totalPricePreviewLabel: String?,

    @JsonProperty("finalPricePreviewLabel")
    val finalPricePreviewLabel: String?,

    @JsonProperty("finalPricePreview")
    val finalPricePreview: Double?,

    @JsonProperty("formFields")
    val dynamicFormFields: List<DynamicFormField>,

    @JsonProperty("cancelableUntilTs")
    val cancelableUntilDateTime: OffsetDateTime?,

    @JsonProperty("cancelMarginMinutes")
    val cancelMarginMinutes: Int?,

    @JsonProperty("totalDurationLabel")
    val totalDurationLabel: String?,

    @JsonProperty("isOnlinePaymentRequiredCustomer")
    val isOnlinePaymentRequiredCustomer: Boolean?
)

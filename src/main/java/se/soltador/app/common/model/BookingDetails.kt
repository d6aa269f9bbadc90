/*
 * Holds one booking as read from JSON through the Jackson property names, and derives
 * display-ready values once at construction: an app-level status, the start time and cancellation
 * deadline in the place's timezone, and the selected employee if there is one. The derived values
 * come only from constructor fields, so copy() recomputes them.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import java.time.LocalDateTime
import java.time.OffsetDateTime
import se.soltador.app.utils.DateTimeUtils

@Keep
data class BookingDetails(
    @JsonProperty("id") val id: Int,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("endTs") val endDateTime: OffsetDateTime?,
    @JsonProperty("status") private val rawBookingStatus: RawBookingStatus,
    @JsonProperty("type") val type: BookingType,
    @JsonProperty("place") val placeDetails: PlaceDetails,
    @JsonProperty("services") val services: List<Service>,
    @JsonProperty("cancelable") val cancelableStatus: BookingCancelableStatus,
    @JsonProperty("performer") val bookingPerformer: BookingPerformer,
    @JsonProperty("formValues") val formValues: List<FormValuePreview>,
    @JsonProperty("finalPriceLabel") val finalPriceLabel: String?,
    @JsonProperty("totalPriceLabel") val totalPriceLabel: String?,
    @JsonProperty("totalDurationLabel") val totalDurationLabel: String?,
    @JsonProperty("availableOnlinePayment") val onlinePayment: OnlinePayment?,
    @JsonProperty("reviewStatus") val reviewStatus: BookingReviewStatus?,
    @JsonProperty("paymentMethod") val paymentMethod: MyBookingsPaymentMethod?,
    @JsonProperty("appliedBundle") val appliedBundle: AppliedBookingBundle?,
    @JsonProperty("appliedGiftcards") val appliedGiftCards: List<AppliedGiftCardPreview>?,
) {
    /**
     * Cancellation wins over type: a CANCELED raw status with an UPCOMING type still gives
     * CANCELLED, and any other non-canceled type counts as FINISHED.
     */
    val status: BookingStatus = when {
        rawBookingStatus == RawBookingStatus.CANCELED -> BookingStatus.CANCELLED
        type == BookingType.UPCOMING -> BookingStatus.CONFIRMED
        else -> BookingStatus.FINISHED
    }

    /**
     * Shown in the place's own timezone rather than the device's, through the DateTimeUtils
     * extension.
     */
    val startDateTimeToDisplay: LocalDateTime =
        with(DateTimeUtils) { startDateTime.toLocalDateTimeInZone(placeDetails.contact.timezone) }

    /**
     * Null for any performer variant other than a selected one.
     */
    val employeeDetails: EmployeeDetails? = if (bookingPerformer is BookingPerformer.BookingPerformerSelected) {
        bookingPerformer.employeeDetails
    } else {
        null
    }

    /**
     * Only the cancelable variant carries a deadline; every other variant yields null.
     */
    val cancellationDeadline: OffsetDateTime? = if (cancelableStatus is BookingCancelableStatus.BookingCancelable) {
        cancelableStatus.untilDateTime
    } else {
        null
    }

    /**
     * Stays null when there is no deadline; otherwise it uses the same place timezone as the start
     * time.
     */
    val cancellationDeadlineToDisplay: LocalDateTime? = cancellationDeadline?.let {
        with(DateTimeUtils) { it.toLocalDateTimeInZone(placeDetails.contact.timezone) }
    }
}

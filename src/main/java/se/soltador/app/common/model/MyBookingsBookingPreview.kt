/*
 * Models one booking in the user's bookings list, filled from JSON by Jackson, and derives display
 * strings from its start time. The start instant is converted to the place's time zone, and the
 * month, year, day and weekday helpers all read that local value, so dates follow the venue's
 * calendar rather than the device's.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.FormatUtils
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

@Keep
data class MyBookingsBookingPreview(
    @JsonProperty("id") val id: Int,
    @JsonProperty("startTs") val startDateTime: OffsetDateTime,
    @JsonProperty("endTs") val endDateTime: OffsetDateTime?,
    @JsonProperty("status") val bookingStatus: RawBookingStatus,
    @JsonProperty("cancelable") val cancelableStatus: BookingCancelableStatus?,
    @JsonProperty("place") val placePreview: MyBookingsPlacePreview,
    @JsonProperty("services") val services: List<Service>,
    @JsonProperty("performer") val bookingPerformer: BookingPerformer,
    @JsonProperty("availableOnlinePayment") val onlinePayment: OnlinePayment?,
    @JsonProperty("reviewStatus") val reviewStatus: BookingPreviewReviewStatus?,
    @JsonProperty("paymentMethod") val paymentMethod: MyBookingsPaymentMethod?,
    @JsonProperty("appliedBundle") val appliedBundle: AppliedBookingBundle?,
    @JsonProperty("appliedGiftcards") val appliedGiftCards: List<AppliedGiftCardPreview>?
) {
    /**
     * Computed once at construction; null both when cancelableStatus is null and when it is any
     * variant other than BookingCancelable.
     */
    val cancellationDeadline = when (cancelableStatus) {
        is BookingCancelableStatus.BookingCancelable -> cancelableStatus.untilDateTime
        else -> null
    }

    /**
     * Recomputed on every access, so each helper below repeats the zone conversion.
     */
    val startDateTimeToDisplay: LocalDateTime
        get() = with(DateTimeUtils) { startDateTime.toLocalDateTimeInZone(placePreview.timezone) }

    // Short Swedish month name without dots, first letter in title case
    fun month(): String {
        val locale = FormatUtils.LOCALE_SWEDISH
        // Formatting the Month alone yields only its abbreviation; any dot is then stripped and a
        // lowercase first letter title-cased.
        return DateTimeFormatter.ofPattern("MMM", locale).format(startDateTimeToDisplay.month)
            .replace(".", "")
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }

    /**
     * Plain numbers without padding, so the fifth day gives "5".
     */
    fun year() = "${startDateTimeToDisplay.year}"
    fun dayOfMonth() = "${startDateTimeToDisplay.dayOfMonth}"
    /**
     * Uses the venue-local date, so a start just after midnight there is not shifted to the
     * previous day.
     */
    fun dayOfWeek() = FormatUtils.formatDayNameFullSwedish(startDateTimeToDisplay.toLocalDate())
}

/*
 * The response to a gift card action: a possibly null list of gift card statuses, plus a booking
 * summary.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import se.soltador.app.common.model.BookingSummary

@Keep
data class GiftCardActionResponse(
    @JsonProperty("giftcards")
    val giftCards: List<GiftCardStatusInfo>?,
    @JsonProperty("booking")
    val bookingSummary: BookingSummary
)

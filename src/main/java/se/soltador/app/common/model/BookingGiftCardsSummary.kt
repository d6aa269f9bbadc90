/*
 * Holds gift card summaries and a booking summary read from "giftcards" and "booking"; either may
 * be null.
 */
package se.soltador.app.common.model

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

@Keep
data class BookingGiftCardsSummary(
    @JsonProperty("giftcards")
    val giftCardsSummary: List<GiftCardSummary>?,
    @JsonProperty("booking")
    val bookingSummary: BookingSummary?
)

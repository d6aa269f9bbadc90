/*
 * Describes one gift card in a gift card action response: its code, its amount, an optional type,
 * its expiry time and a display label.
 */
package se.soltador.app.retrofit.api.booking

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

import java.time.OffsetDateTime

/**
 * Only type may be null, and the amount is a Long.
 */
@Keep
data class GiftCardStatusInfo(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("amount")
    val amount: Long,
    @JsonProperty("giftCardType")
    val type: RawGiftCardType?,
    @JsonProperty("giftCardExpiryDate")
    val expiryDate: OffsetDateTime,
    @JsonProperty("onlineValueLabel")
    val amountLabel: String
)

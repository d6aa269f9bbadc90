package se.soltador.app.retrofit.api.giftcardwellnesscard

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request object for adding gift card or wellness card to the user
 */
@Keep
data class AddGiftCardWellnessCardRequest(
    @JsonProperty("code")
    val code: String,
    @JsonProperty("cardType")
    val cardType: String,
)

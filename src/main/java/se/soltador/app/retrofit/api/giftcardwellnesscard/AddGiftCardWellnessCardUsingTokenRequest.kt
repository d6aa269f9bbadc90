package se.soltador.app.retrofit.api.giftcardwellnesscard

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Request object for adding gift card or wellness card using a token
 */
@Keep
data class AddGiftCardWellnessCardUsingTokenRequest(
    @JsonProperty("token")
    val token: String
)

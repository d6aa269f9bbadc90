package se.soltador.app.retrofit.api.giftcardwellnesscard

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * State of the Gift card or Wellness card
 */
@Keep
enum class GiftCardWellnessCardState {
    /**
     * Jackson maps these lowercase JSON strings, rather than the constant names, to the constants.
     */
    @JsonProperty("valid")
    VALID,

    @JsonProperty("used")
    USED,

    @JsonProperty("expired")
    EXPIRED
}

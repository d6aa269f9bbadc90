package se.soltador.app.screen.booking.v2.activatepayment.model

import androidx.annotation.Keep

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Lists card token kinds; Jackson reads and writes each by its annotated JSON name.
 */
@Keep
enum class CardPaymentType {
  @JsonProperty("googlePayToken")
  GOOGLE_PAY,

  @JsonProperty("storedCardToken")
  STORED_CARD,

}

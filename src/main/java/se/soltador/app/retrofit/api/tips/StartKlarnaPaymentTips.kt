package se.soltador.app.retrofit.api.tips

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

class StartKlarnaPaymentTips {
    /**
     * amount is a whole Int; this body carries no currency or unit.
     */
    @Keep
    data class RequestBody(
        @JsonProperty("amount") val amount: Int,
    )
}

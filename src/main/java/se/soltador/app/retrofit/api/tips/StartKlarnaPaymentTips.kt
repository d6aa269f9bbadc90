package se.soltador.app.retrofit.api.tips

import androidx.annotation.Keep
import n8.w_2

class StartKlarnaPaymentTips {
    /**
     * amount is a whole Int; this body carries no currency or unit.
     */
    @Keep
    data class RequestBody(
        @w_2("amount") val amount: Int,
    )
}

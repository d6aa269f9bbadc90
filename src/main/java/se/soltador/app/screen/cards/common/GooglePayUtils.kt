package se.soltador.app.screen.cards.common

import com.google.android.gms.wallet.PaymentData
import org.json.JSONObject

object GooglePayUtils {
    /**
     * The card token of a Google Pay result (paymentMethodData.tokenizationData.token), or null
     * when the result holds none.
     */
    fun extractToken(paymentData: PaymentData): String? =
        JSONObject(paymentData.toJson())
            .optJSONObject("paymentMethodData")
            ?.optJSONObject("tokenizationData")
            ?.optString("token")
            ?.takeIf { it.isNotEmpty() }
}

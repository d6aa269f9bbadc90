// Stand-in for the Google Pay sample helper PaymentsUtil (not a published library): builds the
// IsReadyToPayRequest JSON of the Google Pay API (version 2.0, card payments).
package com.google.android.gms.samples.pay.util

import org.json.JSONArray
import org.json.JSONObject

object PaymentsUtil {

    private fun baseRequest(): JSONObject = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
                .put("allowedCardNetworks", JSONArray(listOf("AMEX", "MASTERCARD", "VISA")))
        )

    /**
     * With existingPaymentMethodRequired the request asks whether the user already holds a usable
     * card in Google Pay, not only whether Google Pay can run.
     */
    @JvmStatic
    fun isReadyToPayRequest(existingPaymentMethodRequired: Boolean): JSONObject = baseRequest()
        .put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))
        .put("existingPaymentMethodRequired", existingPaymentMethodRequired)
}

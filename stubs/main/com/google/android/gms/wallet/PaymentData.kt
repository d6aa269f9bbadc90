// Stand-in for play-services-wallet's PaymentData: the JSON result of a Google Pay sheet, read from
// the result intent under the wallet's extra. No Google Pay sheet runs here, so a result intent
// carries none and getFromIntent answers null (unpaid).
package com.google.android.gms.wallet

import android.content.Intent

class PaymentData private constructor(private val json: String) {

    fun toJson(): String = json

    companion object {
        const val EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData"

        @JvmStatic
        fun getFromIntent(intent: Intent?): PaymentData? =
            intent?.getStringExtra(EXTRA_PAYMENT_DATA)?.let { PaymentData(it) }

        @JvmStatic
        fun fromJson(json: String): PaymentData = PaymentData(json)
    }
}

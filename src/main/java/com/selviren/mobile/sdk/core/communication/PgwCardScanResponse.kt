/*
 * Gson model for a scanned-card reply holding number, expiry month, expiry year and CVV, all
 * nullable strings that are null when the JSON key is absent.
 */
package com.selviren.mobile.sdk.core.communication

import com.google.gson.annotations.SerializedName

internal data class PgwCardScanResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
    @SerializedName("expiryMonth")
    val expiryMonth: String?,
    @SerializedName("expiryYear")
    val expiryYear: String?,
    @SerializedName("cardCvv")
    val cardCvv: String?
)

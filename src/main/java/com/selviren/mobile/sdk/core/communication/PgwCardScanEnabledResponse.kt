/*
 * Gson model for a reply saying whether card scanning is enabled; a missing JSON key deserializes
 * to null.
 */
package com.selviren.mobile.sdk.core.communication

import com.google.gson.annotations.SerializedName

internal data class PgwCardScanEnabledResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("cardScanningEnabled")
    val cardScanningEnabled: Boolean?
)

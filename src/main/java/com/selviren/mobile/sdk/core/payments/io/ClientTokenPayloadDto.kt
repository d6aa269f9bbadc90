/*
 * Maps the session_id, purchase_country and merchant_name JSON keys of a client token payload to
 * nullable properties through kotlinx.serialization.
 */
package com.selviren.mobile.sdk.core.payments.io

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ClientTokenPayloadDto(
    @SerialName("session_id")
    val sessionId: String?,
    @SerialName("purchase_country")
    val purchaseCountry: String?,
    @SerialName("merchant_name")
    val merchantName: String?
)

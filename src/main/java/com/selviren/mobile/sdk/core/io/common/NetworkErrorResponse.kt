package com.selviren.mobile.sdk.core.io.common

import androidx.annotation.RestrictTo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A serialisable model of a network error response.
 * @property errorCode The code associated to the error returned from the network.
 * @property errorMessage The message associated to the error returned from the network.
 *
 * @param errorCode The code associated to the error returned from the network.
 * @param errorMessage The message associated to the error returned from the network.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Serializable
@Suppress("ktlint:trailing-comma-on-declaration-site")
internal data class NetworkErrorResponse(
    @SerialName("error_code")
    val errorCode: String?,
    @SerialName("error_message")
    val errorMessage: String?,
)

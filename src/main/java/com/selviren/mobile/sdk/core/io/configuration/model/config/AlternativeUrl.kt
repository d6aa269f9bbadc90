package com.selviren.mobile.sdk.core.io.configuration.model.config

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import com.selviren.mobile.sdk.core.io.configuration.model.config.endpoints.EndPointUrl
import kotlinx.serialization.Serializable

/**
 * A URL for one alternative URL set, environment and region; a missing key stands for any.
 */
@Serializable
data class AlternativeUrl(
    val alternative: ConfigConstants.Alternative? = null,
    val environment: ConfigConstants.Environment? = null,
    val region: ConfigConstants.Region? = null,
    val endPointUrl: EndPointUrl? = null
)

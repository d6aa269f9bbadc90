package com.selviren.mobile.sdk.core.io.configuration.model.config

import androidx.annotation.RestrictTo
import kotlinx.serialization.Serializable

/**
 * A configuration for [AuthenticationBrowserFeature], used to enable and configure the feature.
 *
 * @property whitelistedUrls The whitelisted urls.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Serializable
internal data class AuthenticationBrowserFeature(
    val whitelistedUrls: List<String>? = null,
)

package com.selviren.mobile.sdk.core.io.assets.controller

import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Alternative
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Environment
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Region
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.UrlNames
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.config.AlternativeUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.ConfigOverride

/**
 * Interface for getting asset files extra functionalities.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface CoreAssetsController {

    /**
     * Tells if the core functionalities are disabled by the override.
     */
    fun isDisabledByOverride(): Boolean

    /**
     * Requests a refresh once the configuration is ready.
     */
    fun refreshWhenReady()

    /**
     * Retrieves config overrides for consumer app.
     */
    fun getConfigOverrides(): ArrayList<ConfigOverride>?

    /**
     * Retrieves alternative url for certain environment, region and endpoint.
     */
    fun findAlternativeUrl(
        named: UrlNames,
        endpoint: Alternative?,
        environment: Environment?,
        region: Region?
    ): AlternativeUrl?

    /**
     * Retrieves fallback alternative url for certain environment, region and endpoint.
     */
    fun findFallbackAlternativeUrl(
        named: UrlNames,
        endpoint: Alternative?,
        environment: Environment?,
        region: Region?
    ): AlternativeUrl?

    /**
     * Retrieves contents of the configuration file.
     */
    fun getConfigFile(): ConfigFile?
}

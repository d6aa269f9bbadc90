/*
 * Answers configuration questions for the SDK from the config file cached by a ConfigManager:
 * which overrides apply to the running app, whether an override switches the core off, and which
 * alternative or fallback URL fits a given name, endpoint, environment and region. Every lookup
 * reads the cached asset data at call time, so results are null before the manager has loaded data
 * and change once it loads or refreshes. refreshWhenReady lets a subclass react through onRefresh
 * after the manager reports it is ready.
 */
package com.selviren.mobile.sdk.core.io.assets.controller

import android.os.Build
import androidx.annotation.RestrictTo
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.integration.Integration
import com.selviren.mobile.sdk.core.io.assets.manager.config.ConfigManager
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Alternative
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Environment
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.Region
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants.UrlNames
import com.selviren.mobile.sdk.core.io.configuration.model.ConfigFile
import com.selviren.mobile.sdk.core.io.configuration.model.config.AlternativeUrl
import com.selviren.mobile.sdk.core.io.configuration.model.config.ConfigOverride
import com.selviren.mobile.sdk.core.io.configuration.model.config.Urls
import com.selviren.mobile.sdk.core.io.configuration.model.config.findUrls
import com.selviren.mobile.sdk.core.io.configuration.model.config.matchesAppOverrides
import com.selviren.mobile.sdk.core.io.configuration.model.config.matchesOsOverrides
import com.selviren.mobile.sdk.core.io.configuration.model.config.matchesSdkOverrides
import com.selviren.mobile.sdk.core.io.configuration.model.config.selectAlternativeUrl
import com.selviren.mobile.sdk.core.util.DeviceInfo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class CoreAssetsControllerImpl internal constructor(
    dependencyContainer: DependencyContainer?,
    configManager: ConfigManager?
) :
    CoreAssetsController {

    // Creates a new config manager and registers it as the shared instance if none is set yet.
    private val configManager: ConfigManager = configManager ?: synchronized(ConfigManager) {
        // The controller keeps the manager built here even when another one is already registered
        // as the shared instance; the lock only keeps the check and the assignment of the shared
        // instance together.
        ConfigManager(dependencyContainer).also {
            if (ConfigManager.instance == null) {
                ConfigManager.instance = it
            }
        }
    }

    /**
     * Returns the enabled flag of the first applicable override that sets one, in config order, or
     * false when none does or no overrides are cached; for example, overrides with enabled null
     * and then true give true.
     */
    override fun isDisabledByOverride(): Boolean {
        return getConfigOverrides()
            ?.mapNotNull { it?.property?.enabled }
            ?.firstOrNull() ?: false
    }

    /**
     * onRefresh is not called now but handed to the manager, which runs it once the configuration
     * is ready.
     */
    override fun refreshWhenReady() {
        configManager.runWhenReady { onRefresh() }
    }

    /**
     * Retrieves config overrides for consumer app.
     */
    override fun getConfigOverrides(): ArrayList<ConfigOverride>? {
        // Yields null when no config is cached or it has no override list, and an empty list when
        // overrides exist but none apply.
        return (configManager.cachedAssetData?.value)?.configuration?.configOverrides?.let { overrides ->
            val integration: Integration? = configManager.dependencyContainer?.integrationController?.integration
            // The integration and these device values are read once and shared by every override
            // checked below.
            val packageName = DeviceInfo.getPackageName()
            val appVersion = DeviceInfo.getAppVersion()
            val appVersionCode = DeviceInfo.getAppVersionCode()
            val osVersion = Build.VERSION.RELEASE

            val filteredOverrides = ArrayList<ConfigOverride>()
            // Null entries are dropped. Config order is kept, which isDisabledByOverride relies on.
            overrides.filterNotNull().forEach { configOverride ->
                try {
                    // A missing package name or app version is passed as an empty string rather
                    // than null.
                    val appOverrideValid = configOverride.matchesAppOverrides(packageName.orEmpty(), appVersion.orEmpty())

                    val osOverrideValid = configOverride.matchesOsOverrides()

                    val sdkValid = configOverride.matchesSdkOverrides()

                    // A missing condition, or one whose values are null, empty or only nulls, puts
                    // no limit on the override.
                    val conditionValid = configOverride.condition?.let { conditionOverrides ->
                        val overrideTypes = conditionOverrides.values?.filterNotNull()
                        if (overrideTypes?.isNotEmpty() == true) {
                            // Otherwise the override applies only when a listed value equals the
                            // current integration identifier; with values A and B and identifier B
                            // it matches, and with no integration nothing matches.
                            overrideTypes.any { it == integration?.identifier?.value }
                        } else {
                            true
                        }
                    } ?: true

                    // An override is kept only when all four checks pass.
                    if (listOf(
                            appOverrideValid,
                            osOverrideValid,
                            sdkValid,
                            conditionValid
                        ).all { it }
                    ) {
                        filteredOverrides.add(configOverride)
                    }
                } catch (ex: Throwable) {
                    // Overrides that cannot be evaluated are skipped.
                }
            }
            filteredOverrides
        }
    }

    /**
     * Retrieves alternative url for certain environment, region and endpoint.
     */
    override fun findAlternativeUrl(
        named: UrlNames,
        endpoint: Alternative?,
        environment: Environment?,
        region: Region?
    ): AlternativeUrl? {
        // Reads the primary urls section; a missing link anywhere from config file to alternative
        // URLs gives null.
        return getConfigFile()?.let { file: ConfigFile ->
            val urls = file.configuration?.urls
            val urlNameObject = urls?.findUrls(named)
            val alternativeUrls = urlNameObject?.alternativeUrls

            alternativeUrls?.selectAlternativeUrl(
                endpoint,
                environment,
                region
            )
        }
    }

    /**
     * Retrieves fallback alternative url for certain environment, region and endpoint.
     */
    override fun findFallbackAlternativeUrl(
        named: UrlNames,
        endpoint: Alternative?,
        environment: Environment?,
        region: Region?
    ): AlternativeUrl? {
        // Same lookup as findAlternativeUrl but over the fallbackUrls section.
        return getConfigFile()?.let { file: ConfigFile ->
            val urls = file.configuration?.fallbackUrls
            val urlNameObject: Urls? = urls?.findUrls(named)
            val alternativeUrls = urlNameObject?.alternativeUrls

            alternativeUrls?.selectAlternativeUrl(
                endpoint,
                environment,
                region
            )
        }
    }

    /**
     * Retrieves contents of the configuration file.
     */
    override fun getConfigFile(): ConfigFile? {
        // Returns whatever the manager has cached; this does not load or fetch the file.
        return configManager.cachedAssetData?.value
    }

    /**
     * Called once the configuration is ready; does nothing by default.
     */
    open fun onRefresh() {}
}

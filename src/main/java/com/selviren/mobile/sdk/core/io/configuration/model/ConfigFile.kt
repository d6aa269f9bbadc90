package com.selviren.mobile.sdk.core.io.configuration.model

import com.selviren.mobile.sdk.core.io.configuration.model.config.ConfigOverride
import com.selviren.mobile.sdk.core.io.configuration.model.config.Urls
import kotlinx.serialization.Serializable

/**
 * The SDK's configuration file: overrides that switch the SDK off for some apps, OS or SDK
 * versions and integrations, and the URLs (with their fallbacks) of its assets and APIs.
 */
@Serializable
data class ConfigFile(val configuration: Configuration? = null) {

    @Serializable
    data class Configuration(
        val configOverrides: List<ConfigOverride?>? = null,
        val urls: List<Urls>? = null,
        val fallbackUrls: List<Urls>? = null,
        val texts: List<TextItem>? = null
    )

    /** A text of the SDK's own views, with its translation per locale. */
    @Serializable
    data class TextItem(val key: String? = null, val translations: Map<String, String>? = null) {
        fun translate(locale: String?): String? = translations?.get(locale)
    }

    fun findTextItem(key: String): TextItem? = configuration?.texts?.firstOrNull { it.key == key }
}

package com.selviren.mobile.sdk.core.io.configuration.model.config

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants
import kotlinx.serialization.Serializable

/** A named URL entry of the configuration with its alternatives. */
@Serializable
data class Urls(val name: String? = null, val alternativeUrls: List<AlternativeUrl>? = null)

/** The entry of this list named [named], or null. */
internal fun List<Urls>.findUrls(named: ConfigConstants.UrlNames): Urls? = firstOrNull { it.name == named.value }

/**
 * The alternative matching all three keys; an alternative that leaves a key out matches any value
 * of it, and a null key matches only such alternatives.
 */
internal fun List<AlternativeUrl>.selectAlternativeUrl(
    endpoint: ConfigConstants.Alternative?,
    environment: ConfigConstants.Environment?,
    region: ConfigConstants.Region?
): AlternativeUrl? = firstOrNull {
    (it.alternative == null || it.alternative == endpoint) &&
        (it.environment == null || it.environment == environment) &&
        (it.region == null || it.region == region)
}

package com.selviren.mobile.sdk.api

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants

/**
 * The provider region a component talks to; [configIdentifier] is the key used in the SDK's
 * configuration files.
 */
enum class KlarnaRegion(val configIdentifier: ConfigConstants.Region) {
    EU(ConfigConstants.Region.EU),
    NA(ConfigConstants.Region.NA),
    OC(ConfigConstants.Region.OC);

    companion object {
        val default: KlarnaRegion = EU
    }
}

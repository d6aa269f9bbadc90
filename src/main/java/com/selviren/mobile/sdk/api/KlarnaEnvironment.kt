package com.selviren.mobile.sdk.api

import com.selviren.mobile.sdk.core.io.configuration.model.ConfigConstants

/**
 * The provider environment a component talks to; [configIdentifier] is the key used in the
 * SDK's configuration files.
 */
enum class KlarnaEnvironment(val configIdentifier: ConfigConstants.Environment) {
    PRODUCTION(ConfigConstants.Environment.PRODUCTION),
    PLAYGROUND(ConfigConstants.Environment.PLAYGROUND),
    STAGING(ConfigConstants.Environment.STAGING),
    DEMO(ConfigConstants.Environment.DEMO);

    companion object {
        val default: KlarnaEnvironment = PRODUCTION
    }
}

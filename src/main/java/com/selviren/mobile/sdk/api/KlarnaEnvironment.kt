package com.selviren.mobile.sdk.api

/**
 * The provider environment a component talks to; [configIdentifier] is the key used in the
 * SDK's configuration files.
 */
enum class KlarnaEnvironment(val configIdentifier: String) {
    PRODUCTION("production"),
    PLAYGROUND("playground"),
    STAGING("staging"),
    DEMO("demo");

    companion object {
        val default: KlarnaEnvironment = PRODUCTION
    }
}

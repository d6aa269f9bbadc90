package com.selviren.mobile.sdk.api

/**
 * The provider region a component talks to; [configIdentifier] is the key used in the SDK's
 * configuration files.
 */
enum class KlarnaRegion(val configIdentifier: String) {
    EU("eu"),
    NA("na"),
    OC("oc");

    companion object {
        val default: KlarnaRegion = EU
    }
}

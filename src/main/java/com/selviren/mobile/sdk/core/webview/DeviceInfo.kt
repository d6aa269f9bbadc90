/*
 * Holds optional staging and production strings as a mutable serializable class.
 */
package com.selviren.mobile.sdk.core.webview

import kotlinx.serialization.Serializable

@Serializable
internal class DeviceInfo(
    var staging: String? = null,
    var production: String? = null
)

/*
 * Groups an analytics Endpoint and a DeviceInfo, and missing ones default to empty instances.
 */
package com.selviren.mobile.sdk.core.webview

import kotlinx.serialization.Serializable

@Serializable
internal class Endpoints(val analytics: Endpoint = Endpoint(), val deviceInfo: DeviceInfo = DeviceInfo())

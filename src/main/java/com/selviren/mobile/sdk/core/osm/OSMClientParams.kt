package com.selviren.mobile.sdk.core.osm

/**
 * Holds configurable client parameters.
 */
data class OSMClientParams(
    var clientId: String?,
    var placementKey: String?,
    var locale: String,
    var purchaseAmount: Long?,
)

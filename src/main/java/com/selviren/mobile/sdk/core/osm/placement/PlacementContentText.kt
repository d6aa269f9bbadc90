/*
 * Wraps one optional text value, which defaults to null when omitted.
 */
package com.selviren.mobile.sdk.core.osm.placement

internal data class PlacementContentText(
    val value: String? = null
)

/*
 * Pairs an optional label with an optional URL; both default to null.
 */
package com.selviren.mobile.sdk.core.osm.placement

internal data class PlacementContentAction(
    val label: String? = null,
    val url: String? = null
)

/*
 * Pairs optional alternative text with an optional image URL; both default to null.
 */
package com.selviren.mobile.sdk.core.osm.placement

internal data class PlacementContentImage(
    val alternativeText: String? = null,
    val url: String? = null
)

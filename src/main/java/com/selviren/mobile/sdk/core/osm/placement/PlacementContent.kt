/*
 * Groups the optional texts, actions and images of one placement; any of the six parts may be
 * null.
 */
package com.selviren.mobile.sdk.core.osm.placement

internal data class PlacementContent(
    val textMain: PlacementContentText?,
    val textLegal: PlacementContentText?,
    val actionLearnMore: PlacementContentAction?,
    val actionPrequalify: PlacementContentAction?,
    val klarnaBadge: PlacementContentImage?,
    val klarnaLogo: PlacementContentImage?
)

/*
 * Serializable wrapper for an optional list of placement nodes; a missing key leaves nodes null.
 */
package com.selviren.mobile.sdk.core.osm.io.model

import kotlinx.serialization.Serializable

@Serializable
@Suppress("VariableNaming")
internal data class PlacementConfigContent(val nodes: List<PlacementConfigNode>? = null)

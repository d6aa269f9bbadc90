/*
 * Serializable placement node with six optional text fields, each null when its key is absent; the
 * JSON key alt fills alternativeText.
 */
package com.selviren.mobile.sdk.core.osm.io.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PlacementConfigNode(
    val type: String? = null,
    val name: String? = null,
    val value: String? = null,
    val label: String? = null,
    val url: String? = null,
    @SerialName("alt") val alternativeText: String? = null
)

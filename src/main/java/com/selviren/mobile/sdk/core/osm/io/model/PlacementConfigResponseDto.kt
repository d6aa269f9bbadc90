/*
 * Top-level serializable response holding optional placement content and an impression URL read
 * from the key impression_url; each is null when its key is absent.
 */
package com.selviren.mobile.sdk.core.osm.io.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PlacementConfigResponseDto(
    val content: PlacementConfigContent? = null,
    @SerialName("impression_url") val impressionUrl: String? = null
)

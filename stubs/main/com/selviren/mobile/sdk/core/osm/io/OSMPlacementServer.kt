package com.selviren.mobile.sdk.core.osm.io

import androidx.annotation.VisibleForTesting
import com.selviren.mobile.sdk.api.KlarnaEnvironment
import com.selviren.mobile.sdk.api.KlarnaRegion
import com.selviren.mobile.sdk.core.osm.OSMClientParams
import java.util.concurrent.ConcurrentHashMap

/**
 * Stands in for the provider's on-site messaging server, which cannot be reached from here. It
 * serves no placements of its own: every fetch finds no content, unless a test has put one.
 */
object OSMPlacementServer {

    private val placements = ConcurrentHashMap<String, String>()

    /** The placement text for this client, key and locale, or null when there is none. */
    fun fetchPlacement(params: OSMClientParams, region: KlarnaRegion, environment: KlarnaEnvironment): String? =
        placements[key(params.clientId, params.placementKey, params.locale)]

    /** Tests only. */
    @VisibleForTesting
    fun putForTest(clientId: String, placementKey: String, locale: String, text: String) {
        placements[key(clientId, placementKey, locale)] = text
    }

    private fun key(clientId: String?, placementKey: String?, locale: String) = "$clientId|$placementKey|$locale"
}

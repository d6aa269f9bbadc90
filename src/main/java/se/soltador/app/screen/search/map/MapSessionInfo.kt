/*
 * Pairs a map camera position with the visible lat/lng bounds as one value, compared by both
 * fields so two snapshots of the same view count as equal.
 */
package se.soltador.app.screen.search.map

import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLngBounds

class MapSessionInfo(
    val cameraPosition: CameraPosition,
    val latLngBounds: LatLngBounds
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapSessionInfo) return false

        if (cameraPosition != other.cameraPosition) return false
        if (latLngBounds != other.latLngBounds) return false

        return true
    }

    /**
     * Mixes both field hashes with 31, matching the two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = cameraPosition.hashCode()
        result = 31 * result + latLngBounds.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapSessionInfo(cameraPosition=$cameraPosition, latLngBounds=$latLngBounds)"
    }
}

/*
 * Value holder for one marker on the results map: a position, an index, optional rating text and
 * an ad flag, compared field by field.
 */
package se.soltador.app.screen.search.map

import com.google.android.gms.maps.model.LatLng

class MapMarker(
    val index: Int,
    val latLng: LatLng,
    val ratingScore: String?,
    val isAd: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapMarker) return false

        if (index != other.index) return false
        if (latLng != other.latLng) return false
        if (ratingScore != other.ratingScore) return false
        if (isAd != other.isAd) return false

        return true
    }

    /**
     * Mixes the four field hashes with the multiplier 31; a null ratingScore adds 0, so markers
     * equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        var result = index
        result = 31 * result + latLng.hashCode()
        result = 31 * result + (ratingScore?.hashCode() ?: 0)
        result = 31 * result + isAd.hashCode()
        return result
    }

    override fun toString(): String {
        return "MapMarker(index=$index, latLng=$latLng, ratingScore=$ratingScore, isAd=$isAd)"
    }
}

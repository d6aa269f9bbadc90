/*
 * Adapts a place's map data to the Google Maps clustering ClusterItem interface, giving the
 * location as the marker position and the name as the title, with no snippet or z-index.
 */
package se.soltador.app.feature.search.shared.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

import se.soltador.app.common.model.AppLocation

data class ResultClusterItem(
    val placeId: Int,
    private val placeName: String,
    val location: AppLocation,
    val rating: String?,
    val placesWithSameLocation: List<Int>,
) : ClusterItem {

    /**
     * Built once per instance, so every getPosition call returns the same object.
     */
    private val latLng: LatLng = LatLng(location.latitude, location.longitude)

    override fun getPosition(): LatLng {
        return latLng
    }

    override fun getTitle() = placeName

    override fun getSnippet(): String? {
        return null
    }

    override fun getZIndex(): Float? = null
}

/*
 * Second step of marker centering: when the first camera animation finishes, onFinish runs
 * MapResultsFragment.centerCamera with the captured map, padding and builder; a cancelled
 * animation ends there, since onCancel is empty.
 */
package se.soltador.app.screen.search.map

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds
import se.soltador.app.screen.search.map.MapResultsFragment.MapPadding

internal class CenterMarkersCallback(
    private val map: GoogleMap,
    private val padding: MapPadding,
    private val fragment: MapResultsFragment,
    private val builder: LatLngBounds.Builder,
) : GoogleMap.CancelableCallback {

    override fun onFinish() {
        MapResultsFragment.centerCamera(map, padding, fragment, builder)
    }

    override fun onCancel() {
    }

}

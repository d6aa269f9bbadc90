/*
 * Lets the user's own map interaction end follow mode. A camera move started by a gesture, or a
 * tap on any marker, flips the view model's location type from ACTIVE to NOT_ACTIVE; when the type
 * is NOT_ACTIVE it stays as it is.
 */
package se.soltador.app.screen.mapplace

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import se.soltador.app.common.model.MyLocationType
import timber.log.Timber

internal class MapCameraListener(private val fragment: MapPlaceFragment) :
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener {

    override fun onCameraMoveStarted(reason: Int) {
        fragment.viewModel.run {
            // Camera moves started by animations or by the app keep the state as it is.
            if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                if (locationType.value == MyLocationType.ACTIVE) {
                    toggleLocationType()
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean = fragment.viewModel.run {
        Timber.d("onMarkerClick")
        if (locationType.value == MyLocationType.ACTIVE) {
            toggleLocationType()
        }
        // Returning false lets the map still run its default marker handling after this code runs.
        false
    }
}

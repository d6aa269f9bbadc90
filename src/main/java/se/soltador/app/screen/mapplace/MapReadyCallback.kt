/*
 * Sets up the Google map once it is ready. It hides the built-in controls, caps zoom, places a
 * marker at the company location, installs the listeners that leave follow mode, and hands the map
 * to the fragment. After googleMap is stored, it posts the view model's first camera events. The
 * camera methods that read that field do nothing while it is null.
 */
package se.soltador.app.screen.mapplace

import android.os.Bundle
import android.os.RemoteException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import se.soltador.app.common.model.toLatLng
import se.soltador.app.utils.LocationUtils

internal class MapReadyCallback(
    private val fragment: MapPlaceFragment,
    private val savedInstanceState: Bundle?,
) : OnMapReadyCallback {

    override fun onMapReady(google: GoogleMap) {
        google.run {
            mapType = GoogleMap.MAP_TYPE_NORMAL
            uiSettings.run {
                // Each setter is wrapped on its own so that a RemoteException is rethrown as the
                // unchecked RuntimeRemoteException. The first failure stops the rest of the setup.
                try {
                    isCompassEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    isMapToolbarEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    isMyLocationButtonEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    isZoomControlsEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
                try {
                    isIndoorLevelPickerEnabled = false
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }
            try {
                setMaxZoomPreference(18.0f)
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            fragment.viewModel.also { viewModel ->

                MarkerOptions().run {
                    position(viewModel.model.companyLocation.toLatLng())
                    icon(BitmapDescriptorFactory.defaultMarker())
                    // Anchor (0.5, 1.0) pins the bottom middle of the marker image to the
                    // company's coordinate.
                    anchor(0.5f, 1.0f)
                    addMarker(this)
                }
                // Two separate listener instances are created, but each only forwards to the same
                // view model, so they act on shared state.
                setOnCameraMoveStartedListener(MapCameraListener(fragment))
                setOnMarkerClickListener(MapCameraListener(fragment))
                fragment.googleMap = this

                //Center map on company only when first loaded
                if (savedInstanceState == null) {
                    // After a configuration change, savedInstanceState is non-null and this jump
                    // is skipped. The false in the pair means the camera moves without animation.
                    viewModel.centerOnCompanyEvent.value.value =
                        viewModel.model.companyLocation.toLatLng() to false
                }

                // Without permission or a last fix, nothing is posted for the user's position.
                if (LocationUtils.hasLocationAccess()) {
                    if (viewModel.locationManager.getLastLocation() != null) {
                        viewModel.moveToUserEvent.value.value = Unit
                    }
                }
            }
        }
    }
}

/*
 * Carries out the effects the map screen's view model asks for: closing, opening the location
 * screen, showing the pick-location dialog and moving the Google map camera. Each method takes the
 * payload of one event and works through the fragment, reading its view model, screen
 * destinations, current dialog and map. The camera methods reach the map through a null-safe
 * fragment.googleMap, so they do nothing until MapReadyCallback has stored a map there.
 */
package se.soltador.app.screen.mapplace

import android.app.Dialog
import android.os.RemoteException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.RuntimeRemoteException
import se.soltador.app.common.model.AppLocation
import se.soltador.app.databinding.FragmentMapPlaceBinding
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.CheckoutActionLambda
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationScreenStarter
import se.soltador.app.utils.DrawableUtils

class MapPlaceActions(
    private var fragment: MapPlaceFragment
) {

    fun setupToolbar(binding: FragmentMapPlaceBinding) {
        binding.toolbar.run {
            setTitleText(fragment.viewModel.model.companyName)
            setImageClickListener(MapPlaceClickAction(fragment))
        }
    }

    /**
     * The Unit payload carries nothing; the event only triggers popping the back stack.
     */
    fun observeClose(unit: Unit) {
        fragment.screenDestinations.run { fragmentManager.popBackStack() }
    }

    fun observeOpenLocation(model: LocationModel) {
        fragment.screenDestinations.run { LocationScreenStarter.show(fragmentManager, model) }
    }

    fun observePickLocation(location: AppLocation) {
        val createDialog = CheckoutActionLambda(27, fragment, location)
        // A dialog that is already shown is cancelled before the new one replaces it in
        // fragment.dialog, so the fragment keeps a reference only to the newest one.
        fragment.dialog?.cancel()
        val dialog = createDialog.invoke() as Dialog
        fragment.dialog = dialog
        dialog.show()
    }

    /**
     * The pair holds the target position and whether to animate. In both cases the camera goes to
     * the map's maximum zoom level at that target.
     */
    fun observeCenterCompanyLocation(position: Pair<LatLng, Boolean>) {
        fragment.googleMap?.let { googleMap ->
            val zoom = try {
                googleMap.maxZoomLevel
            } catch (e: RemoteException) {
                throw RuntimeRemoteException(e)
            }
            // Example: (companyLatLng, true) animates there over 500 ms; (companyLatLng, false)
            // jumps there at once.
            val update = CameraUpdateFactory.newLatLngZoom(position.first, zoom)
            if (position.second) {
                googleMap.animateCamera(update, 500, null)
            } else {
                googleMap.moveCamera(update)
            }
        }
    }

    /**
     * Fits both positions into view, with padding so they stay clear of the marker image at the
     * top and sides and of the floating buttons at the bottom.
     */
    fun observeCenterMapPositions(positions: Pair<LatLng, LatLng>) {
        val context = fragment.requireContext()
        val drawable = DrawableUtils.getDrawable(context, 2131231549)
        if (drawable != null) {
            val bounds = LatLngBounds.Builder().run {
                include(positions.first)
                include(positions.second)
                build()
            }
            val fabSize = fragment.resources.getDimensionPixelSize(R.dimen.map_square_fab_size)
            val margin12 = fragment.resources.getDimensionPixelSize(R.dimen.margin_12)
            val margin16 = fragment.resources.getDimensionPixelSize(R.dimen.margin_16)
            val margin32 = fragment.resources.getDimensionPixelSize(R.dimen.margin_32)
            // Worked example: a 48 by 48 px drawable, margin12 = 12, margin16 = 16, margin32 = 32
            // and fabSize = 56 give 60 px left and right, 60 px top, and 56*2 + 48 + 12 = 172 px
            // bottom.
            val horizontalPadding = drawable.intrinsicWidth + margin12
            val topPadding = drawable.intrinsicHeight + margin12
            val bottomPadding = fabSize * 2 + (margin32 + margin16) + margin12
            fragment.googleMap?.let { googleMap ->
                if (googleMap.cameraPosition.bearing == 0.0f) {
                    googleMap.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), 500, null)
                    googleMap.setPadding(0, 0, 0, 0)
                } else {
                    // Turn the camera back flat first, then fit both positions
                    googleMap.animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition(googleMap.cameraPosition.target, googleMap.cameraPosition.zoom, 0.0f, 0.0f)
                        ),
                        250,
                        object : GoogleMap.CancelableCallback {
                            override fun onFinish() {
                                googleMap.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding)
                                googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), 500, null)
                                googleMap.setPadding(0, 0, 0, 0)
                            }

                            // If the flattening animation is cancelled, the bounds fit never runs.
                            override fun onCancel() = Unit
                        }
                    )
                }
            }
        }
    }

    fun observeCenterUserLocation(unit: Unit) {
        // This only turns on the map's my-location layer; it does not move the camera.
        fragment.googleMap?.isMyLocationEnabled = true
    }
}

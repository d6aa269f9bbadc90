/*
 * After an earlier camera animation finishes, pads the map, animates for 500 ms to fit the
 * company-and-user bounds, then resets the padding; a cancelled animation does nothing.
 */
package se.soltador.app.screen.mapplace

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLngBounds

class CenterCompanyAndUserCallback(
    private val googleMap: GoogleMap,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingBottom: Int,
    fragment: MapPlaceFragment,
    private val companyAndUserBounds: LatLngBounds,
) : GoogleMap.CancelableCallback {
    override fun onCancel() {
        return
    }

    override fun onFinish() {
        // The right padding reuses paddingLeft, so the bounds get equal left and right margins.
        googleMap.setPadding(
            paddingLeft,
            paddingTop,
            paddingLeft,
            paddingBottom,
        )

        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngBounds(companyAndUserBounds, 0),
            500,
            null,
        )

        // Padding returns to zero right after the animation is requested, so later camera moves
        // start unpadded.
        googleMap.setPadding(0, 0, 0, 0)
    }
}

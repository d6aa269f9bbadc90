/*
 * Holds three click handlers for the map screen. Each is a no-argument function bound to the
 * fragment, and each reacts only by writing to the fragment's view model: closing the screen,
 * picking the company's location or locating the user. They post to the view model's lazy
 * LiveEvents instead of touching views.
 */
package se.soltador.app.screen.mapplace

import java.time.Instant
import se.soltador.app.feature.search.shared.ViewModelResultObserver
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationStartFrom
import se.soltador.app.screen.common.viewmodel.ValidClickInterval
import se.soltador.app.utils.LocationUtils
import timber.log.Timber

class MapPlaceClickAction(private val fragment: MapPlaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            // Reading .value on the Lazy creates the LiveEvent on first use and then posts Unit to
            // it.
            closeEvent.value.value = Unit
        }
    }
}

class MapPlaceLocationPickAction(private val fragment: MapPlaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            // Ignore clicks that come faster than the short interval
            val interval = ValidClickInterval.SHORT
            val now = Instant.now().toEpochMilli()
            // lastClickTime is updated even for rejected clicks, so a run of fast taps keeps being
            // ignored. Example: with lastClickTime 1000 and now 1100, the click passes only if
            // interval.millis is 100 or less.
            val isTooFast = now - clickHelper.lastClickTime < interval.millis
            clickHelper.lastClickTime = now
            if (!isTooFast) {
                Timber.d("onPickLocationClick")
                pickLocationEvent.value.value = model.companyLocation
            }
        }
    }
}

class MapPlaceLocationAction(private val fragment: MapPlaceFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.run {
            Timber.d("onLocationClick")
            // With permission and a known last fix, the view model handles the click directly.
            // Otherwise the location screen is opened, and a listener is registered to hear its
            // result.
            if (LocationUtils.hasLocationAccess() && locationManager.getLastLocation() != null) {
                onLocationButtonClick()
            } else {
                // The null check stops repeated clicks from registering a second observer; the
                // view model's onCleared removes the one that exists.
                if (locationListener == null) {
                    locationListener = ViewModelResultObserver(this, 2)
                    locationDataHelper.locationEvent.observeForever(locationListener!!)
                }
                openLocationEvent.value.value = LocationModel(LocationStartFrom.OTHER, Analytic.Screen.COMPANY_MAP)
            }
        }
    }
}

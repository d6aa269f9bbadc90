/*
 * Relays each observed value to one of three view models, chosen by kind. Kind 0 returns the
 * device's last known location from the autocomplete view model once a location is ready. Kind 1
 * feeds a deep-link string to MainViewModel. Any other kind triggers the map place view model's
 * location-button handling when a position arrives.
 */
package se.soltador.app.feature.search.shared

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.screen.location.LocationResult
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceViewModel
import timber.log.Timber

class ViewModelResultObserver(val viewModel: ViewModel, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The casts are unchecked, so the view model and value types must match the kind, or a
        // ClassCastException is thrown.
        when (kind) {
            0 -> {
                val localViewModel = viewModel as SearchAutocompleteLocationViewModel
                val locationResult = value as LocationResult
                when (locationResult) {
                    is LocationResult.LocationReady -> {
                        val location = localViewModel.locationManager.getLastLocation()
                        // Nothing is returned when no last location is available.
                        if (location != null) localViewModel.returnWithLocation(
                            AppSessionLocation.CurrentAppSessionLocation(
                                location
                            )
                        )
                    }
                }
            }
            1 -> {
                val localViewModel = viewModel as MainViewModel
                val searchParams = value as String
                Timber.d("viewmodel updating search parameters: ${searchParams.toString()}")
                localViewModel.handleDeepLink(true, Uri.parse(searchParams))
            }
            else -> {
                val localViewModel = viewModel as MapPlaceViewModel
                when (value as LocationResult) {
                    is LocationResult.LocationReady.LocationReadyWithPosition -> {
                        localViewModel.onLocationButtonClick()
                    }
                    else -> Unit
                }
            }
        }
    }

}

/*
 * Bound callable that returns the last known device location to the caller when location access is
 * granted and a fix exists. Otherwise it starts listening for location events and asks the screen
 * to open the location permission flow. It reads and writes the view model's locationListener, so
 * repeated calls attach only one observer.
 */
package se.soltador.app.feature.search.shared

import kotlin.jvm.internal.FunctionReferenceImpl
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.screen.location.LocationModel
import se.soltador.app.screen.location.LocationStartFrom
import se.soltador.app.utils.LocationUtils

private class UseCurrentLocationOrRequestPermission(
    arity: Int,
    p1: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) :
    FunctionReferenceImpl(arity, p1, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (this.receiver as SearchAutocompleteLocationViewModel).apply {
            val lastKnowLocation = locationManager.getLastLocation()
            // Both conditions are needed, since a cached location without access, or access with
            // no cached fix, takes the permission path.
            if (LocationUtils.hasLocationAccess() && lastKnowLocation != null) {
                returnWithLocation(
                    AppSessionLocation.CurrentAppSessionLocation(lastKnowLocation)
                )
            } else {
                // Checking for an existing listener stops a second tap from registering another
                // forever observer.
                if (locationListener == null) {
                    val listener = ViewModelResultObserver(this, 0)
                    locationListener = listener
                    locationDataHelper.locationEvent.observeForever(listener)
                }
                updateState(
                    state.copy(
                        userNavigation = SearchAutocompleteLocationUserDrivenNavigation.LocationPermission(
                            locationModel = LocationModel(
                                LocationStartFrom.AUTOCOMPLETE_LOCATION,
                                Analytic.Screen.SEARCH_AUTOCOMPLETE_LOCATION
                            )
                        )
                    )
                )
            }

        }
    }
}

/*
 * Lists the navigation the location autocomplete screen can request: a location permission step
 * carrying a LocationModel, or a return to the previous screen carrying an AppSessionLocation.
 */
package se.soltador.app.screen.search.autocomplete.location

import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.screen.location.LocationModel

/**
 * Sealed, so a when over it covers both cases without an else branch.
 */
sealed interface AutocompleteLocationUserDrivenNavigation {
    data class LocationPermission(
        val locationModel: LocationModel,
    ) : AutocompleteLocationUserDrivenNavigation

    data class PreviousScreenWithResult(
        val location: AppSessionLocation,
    ) : AutocompleteLocationUserDrivenNavigation
}

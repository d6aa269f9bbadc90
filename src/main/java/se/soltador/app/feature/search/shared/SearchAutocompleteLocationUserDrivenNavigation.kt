/*
 * A closed set of navigation requests from the location autocomplete screen: return an
 * AppSessionLocation to the previous screen, or ask for location permission with a LocationModel.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.screen.location.LocationModel

sealed interface SearchAutocompleteLocationUserDrivenNavigation {
    data class PreviousScreenWithResult(
        val location: AppSessionLocation,
    ) : SearchAutocompleteLocationUserDrivenNavigation

    data class LocationPermission(val locationModel: LocationModel) : SearchAutocompleteLocationUserDrivenNavigation
}

/*
 * Pairs a place preview with its employees and a flag for whether that section shows.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PartialPlaceDetails

data class PlaceEmployeeUiState(
    val place: PartialPlaceDetails?,
    val employees: List<EmployeeDetails>,
    val shouldBeShown: Boolean
)

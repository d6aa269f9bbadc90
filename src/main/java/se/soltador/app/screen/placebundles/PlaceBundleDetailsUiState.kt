/*
 * Holds the immutable values the bundle details screen renders, taken from the bundle model, plus
 * an optional pending navigation action that starts as null.
 */
package se.soltador.app.screen.placebundles

import se.soltador.app.screen.place.details.model.EmployeeDisplayInfo

data class PlaceBundleDetailsUiState(
    val bundleTitle: String,
    val bundleDescription: String?,
    val serviceName: String,
    val quantity: Int,
    val price: String,
    val originalPrice: String?,
    val serviceDuration: String?,
    val validMonths: Int,
    val employees: List<EmployeeDisplayInfo>,
    val userDrivenAction: PlaceBundleDetailsActions?
)

/*
 * Themed entry point for a service availability row: it wraps
 * PlaceDetailsServiceAvailabilityListable in BDTheme with fixed arguments and passes the item and
 * view model on unchanged, so taps inside still emit to this view model.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.runtime.Composable
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsServiceAvailability(
    private val serviceAvailability: PlaceDetailsListable.ServiceAvailabilityPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            PlaceDetailsServiceAvailabilityListable(serviceAvailability, viewModel).Content()
        }
    }
}

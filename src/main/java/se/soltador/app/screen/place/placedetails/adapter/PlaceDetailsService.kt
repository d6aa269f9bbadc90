/*
 * Wraps a service row in BDTheme with fixed arguments and hands drawing and click handling to
 * PlaceDetailsServiceListable, passing the same view model through so its actions reach it.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.runtime.Composable
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsService(
    private val service: PlaceDetailsListable.ServicePlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            PlaceDetailsServiceListable(service, viewModel).Content()
        }
    }
}

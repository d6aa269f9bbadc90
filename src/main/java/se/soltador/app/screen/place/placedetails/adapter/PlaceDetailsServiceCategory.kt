/*
 * Wraps a service category row in BDTheme with fixed arguments and passes control to
 * PlaceDetailsServiceCategoryListable, handing over the category item and the view model that
 * receives its click action.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.runtime.Composable
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsServiceCategory(
    private val serviceCategory: PlaceDetailsListable.ServiceCategoryPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        BDTheme(false, false, null) {
            PlaceDetailsServiceCategoryListable(serviceCategory, viewModel).Content()
        }
    }
}

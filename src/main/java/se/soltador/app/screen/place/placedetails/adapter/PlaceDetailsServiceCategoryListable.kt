/*
 * Draws one service category as a header row above a divider. Tapping the row changes nothing
 * locally; it emits an action to the view model that carries the category's id and name.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsServiceCategoryListable(
    private val serviceCategory: PlaceDetailsListable.ServiceCategoryPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // arrowDirection takes isExpanded directly, so the arrow follows whatever the item
            // reports. The click shown here does not flip isExpanded.
            PlaceDetailsCategoryItem(
                title = serviceCategory.name,
                iconUrl = serviceCategory.iconUrl,
                arrowDirection = serviceCategory.isExpanded,
                onClick = {
                    viewModel.emitUiActionState(
                        PlaceDetailsViewModel.ActionState.ShowPlaceBookableServicesForCategory(
                            categoryId = serviceCategory.id,
                            categoryName = serviceCategory.name,
                        ),
                    )
                },
                modifier = Modifier.padding(
                    horizontal = BDTheme.spacing.categoryHorizontal,
                ),
            )
            // The divider uses itemHorizontal while the row above uses categoryHorizontal, so the
            // two insets can differ.
            BDHorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = BDTheme.spacing.itemHorizontal,
                ),
            )
        }
    }
}

/*
 * Draws one bookable service as a column holding a service item and a divider, like the
 * availability row but with no first available time. Prices, flags and counts come from
 * serviceInfo, and taps go to PlaceDetailsViewModel as action states.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

internal class PlaceDetailsServiceListable(
    private val service: PlaceDetailsListable.ServicePlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // Every item value comes from serviceInfo. With discountPrice 80 and price 100 the
            // item gets 80 then 100. With a null discountPrice it gets price then null, and the
            // availability slot after flagsCount is always null here.
            val serviceInfo = service.serviceInfo
            // With a discount, the discounted price is shown first and the regular price second
            PlaceDetailsServiceItem(
                serviceInfo.title,
                serviceInfo.flagsText,
                serviceInfo.duration,
                serviceInfo.discountPrice ?: serviceInfo.price,
                if (serviceInfo.discountPrice != null) serviceInfo.price else null,
                serviceInfo.flagsCount,
                null,
                serviceInfo.listedBookCounter,
                {
                    // Flag taps emit the shared flag info sheet action, which holds no service id.
                    viewModel.emitUiActionState(
                        PlaceDetailsViewModel.ActionState.ShowBookableServiceFlagInfoSheet
                    )
                },
                {
                    // Row taps emit ShowBookableService with serviceInfo.id, the only identifier
                    // passed out of this row.
                    viewModel.emitUiActionState(
                        PlaceDetailsViewModel.ActionState.ShowBookableService(serviceInfo.id)
                    )
                },
                PaddingValues(
                    horizontal = BDTheme.spacing.itemHorizontal,
                    vertical = BDTheme.spacing.itemVertical,
                ),
            )
            // Inset only horizontally, matching the item's horizontal spacing and adding no
            // vertical gap.
            BDHorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = BDTheme.spacing.itemHorizontal,
                ),
            )
        }
    }
}

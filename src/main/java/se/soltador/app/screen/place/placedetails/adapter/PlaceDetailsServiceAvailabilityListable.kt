/*
 * Draws one bookable service, with its first available time, as a column holding a service item
 * and a divider. All shown values come from the item's serviceInfo, and both taps become
 * PlaceDetailsViewModel action states instead of being handled here.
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

internal class PlaceDetailsServiceAvailabilityListable(
    private val serviceAvailability: PlaceDetailsListable.ServiceAvailabilityPlaceDetailsListable,
    private val viewModel: PlaceDetailsViewModel,
) {
    @Composable
    fun Content() {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // serviceInfo is read once for every argument. For example, discountPrice 80 and price
            // 100 pass 80 then 100, while a null discountPrice passes price then null.
            val serviceInfo = serviceAvailability.serviceInfo
            // The padding is built once and passed as the last argument, giving the item both the
            // horizontal and the vertical item spacing from the theme.
            val contentPadding = PaddingValues(
                horizontal = BDTheme.spacing.itemHorizontal,
                vertical = BDTheme.spacing.itemVertical,
            )
            // With a discount, the discounted price is shown first and the regular price second
            PlaceDetailsServiceItem(
                serviceInfo.title,
                serviceInfo.flagsText,
                serviceInfo.duration,
                serviceInfo.discountPrice ?: serviceInfo.price,
                if (serviceInfo.discountPrice != null) serviceInfo.price else null,
                serviceInfo.flagsCount,
                serviceAvailability.firstAvailableTime,
                serviceInfo.listedBookCounter,
                {
                    // Tapping the flags opens the flag info sheet; the action is a single object
                    // with no service id attached.
                    viewModel.emitUiActionState(
                        PlaceDetailsViewModel.ActionState.ShowBookableServiceFlagInfoSheet
                    )
                },
                {
                    // Tapping the row emits ShowBookableService with serviceInfo.id, the only
                    // identifier this row passes out.
                    viewModel.emitUiActionState(
                        PlaceDetailsViewModel.ActionState.ShowBookableService(serviceInfo.id)
                    )
                },
                contentPadding,
            )
            // The divider is inset only horizontally, so it lines up with the item's horizontal
            // padding but adds no vertical gap.
            BDHorizontalDivider(
                modifier = Modifier.padding(
                    horizontal = BDTheme.spacing.itemHorizontal,
                ),
            )
        }
    }
}

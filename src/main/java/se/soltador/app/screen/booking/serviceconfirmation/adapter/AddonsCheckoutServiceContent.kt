/*
 * Renders one add-on service row followed by a horizontally inset divider. The ServiceInfo fields
 * feed PlaceDetailsServiceItem. Tapping the row and pressing its add button both call
 * onAddonSelected with the same ServiceInfo.
 */
package se.soltador.app.screen.booking.serviceconfirmation.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesViewModel
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsServiceItem
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
fun AddonsCheckoutServiceContent(
    listable: AddonsCheckoutListable.ServiceAddonsCheckoutListable,
    viewModel: ConfirmSelectedServicesViewModel
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        with(listable.serviceInfo) {
            PlaceDetailsServiceItem(
                title = name,
                duration = duration,
                price = price,
                description = customDescription ?: description,
                fromText = customDescription?.let { description },
                store = store,
                null,
                employee = employee,
                onItemClicked = { viewModel.onAddonSelected(listable.serviceInfo) },
                onAddServiceClicked = { viewModel.onAddonSelected(listable.serviceInfo) },
                padding = PaddingValues(
                    horizontal = BDTheme.spacing.large,
                    vertical = BDTheme.spacing.medium
                ),
                addButtonText = R.string.add
            )
        }
        // The divider's padding matches the row's horizontal large spacing, so its edges line up
        // with the row content.
        BDHorizontalDivider(
            modifier = Modifier.padding(horizontal = BDTheme.spacing.large)
        )
    }
}

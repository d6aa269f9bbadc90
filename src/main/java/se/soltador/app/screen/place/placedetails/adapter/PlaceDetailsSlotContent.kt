/*
 * Renders one slot row of the place-details list as a ClickablePlaceSlotItem filled from the
 * slot's fields, followed by a divider inset by the large spacing. Taps go to
 * PlaceDetailsViewModel. A tap on the row calls onSlotPicked, and the info action calls
 * showServiceInfo. Both calls pass the slot's index.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import se.soltador.app.screen.place.placedetails.viewmodel.PlaceDetailsViewModel
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
internal fun PlaceDetailsSlotContent(
    slot: PlaceDetailsListable.SlotPlaceDetailsListable,
    viewModel: PlaceDetailsViewModel
) {
    BDTheme(false, false, null) {
        Column(verticalArrangement = Arrangement.Top) {
            // slotCapacityStatus below is read from slot.slotCapacityInfo through this receiver
            // scope.
            with(slot.slotCapacityInfo) {
                // Both click lambdas are remembered and keyed on slot and viewModel, so
                // recompositions reuse the same instances until either key changes. A new slot
                // brings a fresh lambda that reads the new slot.index.
                ClickablePlaceSlotItem(
                    serviceName = slot.serviceName,
                    tags = slot.tags,
                    capacityStatus = slotCapacityStatus,
                    onSlotClick = remember(slot, viewModel) {
                        { viewModel.onSlotPicked(index = slot.index) }
                    },
                    onInfoClick = remember(viewModel, slot) {
                        { viewModel.showServiceInfo(serviceIndex = slot.index) }
                    },
                    employeeName = slot.employeeName,
                    hideEmployee = slot.hideEmployee,
                    duration = slot.duration,
                    price = slot.price,
                    originalPrice = slot.originalPrice,
                    description = slot.description,
                    waitlistEnabled = slot.waitlistEnabled,
                    inWaitlist = slot.inWaitlist,
                    paddingValues = PaddingValues(
                        start = BDTheme.spacing.large,
                        end = BDTheme.spacing.large,
                        top = BDTheme.spacing.medium,
                        bottom = BDTheme.spacing.medium
                    )
                )
                // Each slot row draws its own divider under the item, padded only horizontally.
                BDHorizontalDivider(modifier = Modifier.padding(horizontal = BDTheme.spacing.large))
            }
        }
    }
}

/*
 * Renders one selectable service entry for a booking chooser. It unpacks the service info held by
 * the listable into the shared serviceItem row, labels that row's action with the select string,
 * and draws an inset divider beneath it. Both callbacks are handed the whole listable rather than
 * its service info, so the caller learns which entry was picked.
 */
package se.soltador.app.screen.booking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.prod.R
import se.soltador.design.mp.components.BDHorizontalDivider
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.ProvideTheme

/**
 * Each call emits the row and then a divider, so a list built from these shows a divider after
 * every entry, including the last.
 */
@Composable
fun ServiceChooseContent(
    listable: BookingChooseListable.ServiceBookingChooseListable,
    onSelect: (BookingChooseListable.ServiceBookingChooseListable) -> Unit,
    onReadMore: (BookingChooseListable.ServiceBookingChooseListable) -> Unit,
) = ProvideTheme {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Inside this scope, name, description, price and the other fields resolve against
        // serviceInfo.
        with(listable.serviceInfo) {
            serviceItem(
                title = name,
                description = description,
                duration = duration,
                price = price,
                originalPrice = originalPrice,
                subtitle = null,
                onClick = { onSelect(listable) },
                textRes = R.string.select,
                isSistaMinuten = isSistaMinuten,
                campaignEndDate = campaignEndDate,
                supportsWellnessCard = supportsWellnessCard,
                onReadMore = { onReadMore(listable) },
                contentPadding = PaddingValues(
                    horizontal = BDTheme.spacing.extraLarge,
                    vertical = BDTheme.spacing.large,
                ),
            )
            // The divider uses the same horizontal extraLarge inset as the row's content padding.
            BDHorizontalDivider(modifier = Modifier.padding(horizontal = BDTheme.spacing.extraLarge))
        }
    }
}

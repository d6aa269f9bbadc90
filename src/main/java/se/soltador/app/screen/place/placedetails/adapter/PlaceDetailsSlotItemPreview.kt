/*
 * Previews five ClickablePlaceSlotItem variants in a scrollable column separated by dividers. They
 * step through the CapacityStatus values AVAILABLE, LIMITED and FULLY_BOOKED, with and without
 * discount text, discount badge and highlighting. Some calls leave out arguments such as
 * showTeamMember, priceDiscountText and highlightUntilSelected, so those items fall back to the
 * parameter defaults declared by the composable. Every item passes an empty ratingText list and
 * no-op click handlers.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Preview
@Composable
private fun PlaceDetailsSlotItemPreview() {
    // verticalScroll backed by rememberScrollState lets the five stacked items run past the
    // preview height. The scroll position survives recomposition.
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        // AVAILABLE slot with both discount texts null and showTeamMember explicitly false. It is
        // the only call that sets showTeamMember.
        ClickablePlaceSlotItem(
            durationText = "10 min",
            priceText = "190 kr",
            teamMemberName = "Erik",
            showTeamMember = false,
            priceDiscountText = null,
            discountNoticeText = null,
            serviceName = "Maskinklipp över hela huvudet",
            ratingText = emptyList(),
            capacityStatus = CapacityStatus.AVAILABLE,
            onItemClick = {},
            onBookButtonClick = {},
            modifier = Modifier,
            showDiscountBadge = false,
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
        )

        BDHorizontalDivider()

        // LIMITED slot with a 200 kr priceDiscountText and a notice. showTeamMember is omitted
        // here, so its default applies.
        ClickablePlaceSlotItem(
            durationText = "10 min",
            priceText = "190 kr",
            teamMemberName = "Erik",
            priceDiscountText = "200 kr",
            discountNoticeText = "Maskinernas återkomst",
            serviceName = "Maskinklipp över hela huvudet",
            ratingText = emptyList(),
            capacityStatus = CapacityStatus.LIMITED,
            onItemClick = {},
            onBookButtonClick = {},
            modifier = Modifier,
            showDiscountBadge = false,
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
        )

        BDHorizontalDivider()

        // FULLY_BOOKED slot with a notice but no priceDiscountText argument, which leaves that
        // value at its default. It also uses a different team member, price and service name from
        // the other items.
        ClickablePlaceSlotItem(
            durationText = "10 min",
            priceText = "999 kr",
            teamMemberName = "Nils",
            discountNoticeText = "Maskinernas återkomst",
            serviceName = "Massage 25% moms",
            ratingText = emptyList(),
            capacityStatus = CapacityStatus.FULLY_BOOKED,
            onItemClick = {},
            onBookButtonClick = {},
            modifier = Modifier,
            showDiscountBadge = false,
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
        )

        BDHorizontalDivider()

        // FULLY_BOOKED slot with showDiscountBadge on and highlightUntilSelected explicitly false,
        // set up for comparison with the next item.
        ClickablePlaceSlotItem(
            durationText = "15 min",
            priceText = "190 kr",
            teamMemberName = "Erik",
            priceDiscountText = "200 kr",
            discountNoticeText = "Massage 25% moms",
            serviceName = "Maskinklipp över hela huvudet",
            ratingText = emptyList(),
            capacityStatus = CapacityStatus.FULLY_BOOKED,
            onItemClick = {},
            onBookButtonClick = {},
            modifier = Modifier,
            showDiscountBadge = true,
            highlightUntilSelected = false,
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
        )

        BDHorizontalDivider()

        // Differs from the previous item in durationText (10 min instead of 15 min), the notice
        // text, and highlightUntilSelected, which is now true.
        ClickablePlaceSlotItem(
            durationText = "10 min",
            priceText = "190 kr",
            teamMemberName = "Erik",
            priceDiscountText = "200 kr",
            discountNoticeText = "Maskinernas återkomst",
            serviceName = "Maskinklipp över hela huvudet",
            ratingText = emptyList(),
            capacityStatus = CapacityStatus.FULLY_BOOKED,
            onItemClick = {},
            onBookButtonClick = {},
            modifier = Modifier,
            showDiscountBadge = true,
            highlightUntilSelected = true,
            actionPadding = PaddingValues(BDTheme.spacing.itemPadding)
        )
    }
}

/*
 * Renders one bookable slot as a row of capacity tags above a list item with title, optional
 * description, duration and price, an optional read-more link and an optional Book button. The two
 * outer composables decide whether the slot is bookable from its capacity status and waitlist
 * state. They pass that result to SlotListItem, which shows the Book button only when the slot is
 * bookable and a click handler is given. PlaceSlotItem passes no handlers, so it shows neither the
 * button nor the read-more link.
 */
package se.soltador.app.screen.place.placedetails.adapter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import se.soltador.app.common.ui.composeui.TagRow
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.design.components.BDListItem
import se.soltador.design.components.buttons.DestructiveButton
import se.soltador.design.theme.BDTheme

/**
 * Display-only variant: bookability is computed, but with no onClick reaching SlotListItem the
 * Book button never appears.
 */
@Composable
fun PlaceSlotItem(
    title: String,
    tags: List<CapacityTag>,
    capacityStatus: CapacityStatus,
    modifier: Modifier,
    description: String?,
    isDescriptionHidden: Boolean,
    duration: String?,
    price: String?,
    priceNote: String?,
    readMoreText: String?,
    waitlistAvailable: Boolean,
    waitlistFull: Boolean
) {
    // A fully booked slot can still be booked while its waitlist has room.
    val isBookable =
        capacityStatus != CapacityStatus.FULLY_BOOKED || (waitlistAvailable && !waitlistFull)
    Column(
        verticalArrangement = spacedBy(BDTheme.spacing.xl),
        modifier = modifier
    ) {
        TagRow(tags = tags)
        // The description is turned into null here when it is hidden, so SlotListItem's own
        // isDescriptionHidden can stay at its default of false.
        SlotListItem(
            title = title,
            isBookable = isBookable,
            description = description.takeUnless { isDescriptionHidden },
            durationMinutes = duration,
            price = price,
            priceNote = priceNote,
            readMoreText = readMoreText
        )
    }
}

@Composable
fun ClickablePlaceSlotItem(
    title: String,
    tags: List<CapacityTag>,
    capacityStatus: CapacityStatus,
    onClick: () -> Unit,
    onReadMore: () -> Unit,
    modifier: Modifier = Modifier,
    description: String?,
    isDescriptionHidden: Boolean = false,
    durationMinutes: String?,
    price: String?,
    priceNote: String? = null,
    readMoreText: String?,
    isHighlighted: Boolean,
    isWaitlistFull: Boolean = false,
    contentPadding: PaddingValues
) {
    // For example, FULLY_BOOKED with isHighlighted true and isWaitlistFull false gives true, and
    // with isWaitlistFull true it gives false. Any other status gives true whatever the waitlist
    // flags are. Here isHighlighted stands where PlaceSlotItem uses waitlistAvailable.
    val clickable = (capacityStatus != CapacityStatus.FULLY_BOOKED || (isHighlighted && !isWaitlistFull))
    // clickable comes before padding, so the padded area also responds to taps.
    Column(
        verticalArrangement = spacedBy(BDTheme.spacing.xl),
        modifier = modifier
            .clickable(enabled = clickable, onClick = onClick)
            .padding(contentPadding)
    ) {
        TagRow(tags)
        // onClick is passed both to the row and to the Book button, so both trigger the same
        // action.
        SlotListItem(
            title = title,
            isBookable = clickable,
            description = description.takeUnless { isDescriptionHidden },
            durationMinutes = durationMinutes,
            price = price,
            priceNote = priceNote,
            readMoreText = readMoreText,
            onClick = onClick,
            onReadMoreClick = onReadMore
        )
    }
}

@Composable
fun SlotListItem(
    title: String,
    isBookable: Boolean,
    modifier: Modifier = Modifier,
    description: String?,
    isDescriptionHidden: Boolean = false,
    durationMinutes: String?,
    price: String?,
    priceNote: String?,
    readMoreText: String?,
    onClick: (() -> Unit)? = null,
    onReadMoreClick: (() -> Unit)? = null
) {
    // The list item gets no click handler of its own; taps are handled by the enclosing Column or
    // by the button.
    BDListItem(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
        onClick = null,
        trailingContent = if (isBookable && onClick != null) {
            {
                DestructiveButton(
                    text = stringResource(R.string.book),
                    onClick = onClick
                )
            }
        } else {
            null
        }
    ) {
        Column(verticalArrangement = spacedBy(BDTheme.spacing.xl)) {
            Text(
                text = title,
                style = BDTheme.typography.bodyBold
            )
            // This check also lets direct callers hide the description without nulling it first.
            if (description != null && !isDescriptionHidden) {
                Text(
                    text = description,
                    color = BDTheme.colors.textSecondary,
                    style = BDTheme.typography.body
                )
            }
            DurationAndPriceRow(durationMinutes, price, priceNote)
            // The text of readMoreText is not displayed; only its presence matters, and the label
            // comes from a string resource.
            if (readMoreText != null && onReadMoreClick != null) {
                Text(
                    text = stringResource(R.string.read_more),
                    style = BDTheme.typography.body,
                    color = BDTheme.colors.cta,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier.clickable(onClick = onReadMoreClick)
                )
            }
        }
    }
}

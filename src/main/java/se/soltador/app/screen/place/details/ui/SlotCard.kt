/*
 * Renders one bookable slot of a day's schedule as a card. The card shows the slot's start time in
 * a box tinted by the selection, the service name and description, a row with the duration, a
 * coloured places-left text and a book button, and a footer of tags. SlotCard builds the capacity
 * text once per slot and colour set and resolves the selection colours. It then hands these pieces
 * as lambdas, by position, to BasePlaceScreenItemCard along with both callbacks and the modifier.
 * The book callback goes in twice: to the row's button and as its own argument of the base card.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import se.soltador.app.prod.R
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.theme.BokaTheme

@Composable
fun SlotCard(
    slot: DailyScheduleSlot,
    selected: Boolean,
    onInfoActionClick: () -> Unit,
    onBookActionClick: () -> Unit,
    modifier: Modifier?,
) {
    val service = slot.service
    val capacityStatus = slot.capacityStatus
    val resources = LocalResources.current
    val colors = BokaTheme.colors
    // Remembered on slot and colors only; resources is not a key, so a change of resources alone
    // does not rebuild the text while this composable stays in place.
    val capacityText: AnnotatedString = remember(slot, colors) {
        val isInWaitlist = slot.isInWaitlist
        // Waitlisted slots use the available color regardless of capacity
        val capacityTextSpanStyle = when {
            capacityStatus == CapacityStatus.AVAILABLE || isInWaitlist -> SpanStyle(color = colors.foreground.positive)
            // A LIMITED slot off the waitlist takes the notice colour; the remaining
            // non-waitlisted case, FULLY_BOOKED, takes the negative colour.
            capacityStatus == CapacityStatus.LIMITED -> SpanStyle(color = colors.foreground.notice)
            else -> SpanStyle(color = colors.foreground.negative)
        }
        val capacityTextString: String = when (capacityStatus) {
            // The capacity is both the plural quantity and the format argument, so with
            // slot.capacity = 3 the plural form for 3 is picked and filled with 3.
            CapacityStatus.AVAILABLE, CapacityStatus.LIMITED ->
                resources.getQuantityString(
                    R.plurals.generic_places_left,
                    slot.capacity,
                    slot.capacity
                )
            // A full slot shows one of two texts by waitlist state; when waitlisted, it is also
            // drawn in the positive colour chosen above.
            CapacityStatus.FULLY_BOOKED ->
                if (isInWaitlist) {
                    resources.getString(R.string.fully_booked_in_waitlist)
                } else {
                    resources.getString(R.string.fully_booked)
                }
        }
        // Result: the duration label in bold, two spaces, then the capacity text in its status
        // colour.
        buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(service.durationLabel)
            }
            append("  ")
            withStyle(capacityTextSpanStyle) {
                append(capacityTextString)
            }
        }
    }
    val (selectedBackgroundColor, selectedBorderColor) = selectionColors(selected)
    val description = service.description
    BasePlaceScreenItemCard(
        {
            SlotTime(
                backgroundColor = selectedBackgroundColor,
                slot = slot,
                borderColor = selectedBorderColor,
            )
        },
        { SlotTitle(slot = slot) },
        description,
        onInfoActionClick,
        {
            SlotBookingRow(
                slot = slot,
                capacityText = capacityText,
                onBookActionClick = onBookActionClick,
            )
        },
        onBookActionClick,
        modifier,
        { FooterNotesSection(slot = slot, selected = selected) },
    )
}

/** The slot's start time in a box coloured by the card's selection. */
@Composable
private fun SlotTime(backgroundColor: Color, slot: DailyScheduleSlot, borderColor: Color) {
    Box(
        modifier = Modifier
            .background(backgroundColor)
            .border(1.dp, borderColor)
            .padding(BokaTheme.spacing.small),
    ) {
        Text(text = slot.displayTime, style = BokaTheme.typography.title.small)
    }
}

@Composable
private fun SlotTitle(slot: DailyScheduleSlot) {
    Text(text = slot.service.name)
}

/** Duration and places left, with the button that books the slot. */
@Composable
private fun SlotBookingRow(slot: DailyScheduleSlot, capacityText: AnnotatedString, onBookActionClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(BokaTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = capacityText, modifier = Modifier.weight(1f))
        OutlinedButton(text = stringResource(R.string.book), size = ButtonSize.MEDIUM, onClick = onBookActionClick)
    }
}

/** The slot's tags under the card: selection and waitlist, as the service card's tag row. */
@Composable
private fun FooterNotesSection(slot: DailyScheduleSlot, selected: Boolean) {
    // Arguments are positional: no discount, selected as the campaign flag, false as the trusted
    // flag and the waitlist state as the wellness flag.
    TagFlow(null, selected, false, slot.isInWaitlist)
}

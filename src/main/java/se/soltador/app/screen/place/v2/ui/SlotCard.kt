/*
 * Renders one slot of a daily schedule as a place-screen item card. It shows a clock icon, the
 * start and end as the title, the service description as the subtitle, and a capacity line that
 * also acts as the booking button. The capacity line is rebuilt only when the slot or the theme
 * colors change, and both its color and its clickability follow the capacity status and the
 * waitlist flag.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import se.soltador.app.R
import se.soltador.app.screen.common.adapter.CapacityStatus
import se.soltador.app.screen.place.v2.model.DailyScheduleSlot
import se.soltador.design.theme.BokaTheme

@Composable
fun slotCard(
    slot: DailyScheduleSlot,
    isHighlighted: Boolean,
    onInfoActionClick: () -> Unit,
    onBookActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val service = slot.service
    val status = slot.capacityStatus
    val resources = LocalContext.current.resources
    val colors = BokaTheme.colors
    // Bold duration followed by the availability text in its status color.
    val capacityString = remember(slot, colors) {
        buildAnnotatedString {
            // The waitlist flag takes precedence over status: a FULLY_BOOKED slot with
            // isInWaitlist true gets the success color, and so does a LIMITED slot on the
            // waitlist.
            val capacityColor = when {
                status == CapacityStatus.AVAILABLE || slot.isInWaitlist -> colors.text.success
                status == CapacityStatus.LIMITED -> colors.text.warning
                else -> colors.text.error
            }
            // This when has no else branch, so a new CapacityStatus value will not compile until
            // it has a text here; slot.capacity both selects the plural form and fills in the
            // number.
            val text = when (status) {
                CapacityStatus.AVAILABLE, CapacityStatus.LIMITED ->
                    resources.getQuantityString(R.plurals.place_schedule_spots_left, slot.capacity, slot.capacity)
                CapacityStatus.FULLY_BOOKED ->
                    if (slot.isInWaitlist) resources.getString(R.string.place_schedule_join_waitlist)
                    else resources.getString(R.string.place_schedule_fully_booked)
            }
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(service.durationLabel) }
            append("  ")
            withStyle(SpanStyle(color = capacityColor)) { append(text) }
        }
    }
    val (background, content) = basePlaceScreenItemCardColors(isHighlighted)
    // Following tagFlow's parameter order, the tag row gets no count and is never selected; its
    // header shows when the slot is highlighted and is bold when the slot is on the waitlist.
    basePlaceScreenItemCard(
        {
            Box(
                modifier = Modifier.background(background, CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Icon(painter = painterResource(R.drawable.ic_clock), contentDescription = null, tint = content)
            }
        },
        { Text(text = "${slot.startDate} - ${slot.endDate}") },
        service.description,
        onInfoActionClick,
        {
            // Tapping is disabled only for a fully booked slot that is not on the waitlist, the
            // same case that falls to the error color above.
            Text(
                text = capacityString,
                modifier = Modifier.clickable(
                    enabled = slot.capacityStatus != CapacityStatus.FULLY_BOOKED || slot.isInWaitlist,
                    onClick = onBookActionClick,
                ),
            )
        },
        onBookActionClick,
        modifier,
        { tagFlow(null, isHighlighted, false, slot.isInWaitlist) },
    )
}

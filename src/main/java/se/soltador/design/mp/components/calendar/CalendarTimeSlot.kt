/*
 * Draws one tappable calendar time slot of fixed height: a bordered box clipped to the timeSlot
 * shape, showing the time and, optionally, a second one-line label. Every colour defaults to a
 * theme value, so callers override only what differs. The second label picks a smaller text style
 * as its length grows, so that it stays inside the slot. Clicks go through rememberThrottledClick
 * before they reach the clickable modifier.
 */
package se.soltador.design.mp.components.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.util.rememberThrottledClick
import se.soltador.design.util.withoutScaling

/**
 * The box fixes its height to this value, so a slot never grows with its content and long labels
 * must fit by using smaller text.
 */
val timeSlotSize = 50.dp

@Composable
fun CalendarTimeSlot(
    time: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    background: Color = BDTheme.colors.background,
    borderColor: Color = BDTheme.colors.border,
    textColor: Color = BDTheme.colors.text,
    bookableTextColor: Color = BDTheme.colors.text,
    accessibilityLabel: String?,
) {
    // The order of the modifiers matters: padding comes before clip, which leaves a 1dp gap around
    // the shape, and background, border and click feedback come after clip, so they follow the
    // timeSlot shape.
    Box(
        modifier = modifier
            .height(timeSlotSize)
            .fillMaxWidth()
            .padding(1.dp)
            .clip(BDTheme.shapes.timeSlot)
            .background(background)
            .border(BorderStroke(1.dp, borderColor), BDTheme.shapes.timeSlot)
            .clickable(onClick = rememberThrottledClick(onClick)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = time, style = BDTheme.typography.slotTime.withoutScaling(), color = textColor)

            // A null or empty label draws no second line, and this check also lets the length be
            // read below without null handling.
            if (!accessibilityLabel.isNullOrEmpty()) {
                // Longer labels get a smaller text style so they fit inside the slot
                val type = when {
                    // Lengths are checked from longest down, so the branches never overlap: a
                    // 10-character label gets detailSmall and an 8-character one falls to detail.
                    accessibilityLabel.length >= 13 -> BDTheme.typography.detailTiniest
                    accessibilityLabel.length == 12 -> BDTheme.typography.detailTiny
                    accessibilityLabel.length == 11 -> BDTheme.typography.detailSmaller
                    accessibilityLabel.length >= 9 -> BDTheme.typography.detailSmall
                    else -> BDTheme.typography.detail
                }
                Text(
                    text = accessibilityLabel,
                    style = type.withoutScaling(),
                    color = bookableTextColor,
                    modifier = Modifier.padding(horizontal = 2.dp),
                    maxLines = 1,
                )
            }
        }
    }
}

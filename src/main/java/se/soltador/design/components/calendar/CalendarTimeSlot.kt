/*
 * Draws one tappable calendar time slot of fixed height: a rounded, bordered box that centers a
 * primary label and, when non-empty secondary text is given, a second single-line label whose
 * style is picked by its length. Colors default to theme values, and taps go through the debounced
 * click modifier.
 */
package se.soltador.design.components.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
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
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.scaleTextStyle
import se.soltador.design.util.debouncedClickable

/**
 * Fixed slot height; the modifier chain applies it before the 1 dp padding, so that padding is
 * taken from inside these 50 dp.
 */
val timeSlotHeight = 50.dp

@Composable
fun CalendarTimeSlot(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = BDTheme.colors.background,
    borderColor: Color = BDTheme.colors.border,
    textColor: Color = BDTheme.colors.text,
    secondaryTextColor: Color = BDTheme.colors.text,
    secondaryText: String? = null
) {
    // Clip comes before background so the fill takes the rounded shape, the border uses the same
    // shape to follow that outline, and the clickable comes last so its area is the clipped shape
    // inside the padding.
    Box(
        modifier = modifier
            .height(timeSlotHeight)
            .fillMaxWidth()
            .padding(1.dp)
            .clip(BDTheme.shapes.medium)
            .background(backgroundColor)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = BDTheme.shapes.medium
            )
            .debouncedClickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = text,
                color = textColor,
                style = BDTheme.typography.caption.scaleTextStyle()
            )

            // A null or empty secondary text draws nothing below the primary label.
            secondaryText?.let { text ->
                if (text.isNotEmpty()) {
                    // Longer secondary texts get a smaller style so they fit on one line
                    val typography = when {
                        // Branches are checked in order, so a 10-character text fails the first
                        // three and gets timeS, while 8 characters or fewer get timeXs.
                        text.length >= 13 -> BDTheme.typography.timeXl
                        text.length == 12 -> BDTheme.typography.timeL
                        text.length == 11 -> BDTheme.typography.timeM
                        text.length >= 9 -> BDTheme.typography.timeS
                        else -> BDTheme.typography.timeXs
                    }
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 2.dp, vertical = 0.dp),
                        color = secondaryTextColor,
                        style = typography.scaleTextStyle(),
                        maxLines = 1
                    )
                }
            }
        }
    }
}

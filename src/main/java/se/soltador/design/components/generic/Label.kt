/*
 * Draws a short text in a filled box with rounded corners, taking its corner radius, padding and
 * text style from BDTheme; callers choose the fill color and may override the text color.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import se.soltador.design.theme.BDTheme

@Composable
fun Label(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    textColor: Color = BDTheme.colors.labelText,
) {
    // The clip comes before the background, so the rectangular fill is cut to the rounded corners;
    // the padding comes after it, so the fill also covers the space around the text.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(BDTheme.radius.label))
            .background(
                color = backgroundColor,
                shape = RectangleShape,
            )
            .padding(horizontal = BDTheme.spacing.labelHorizontal, vertical = BDTheme.spacing.labelVertical),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = BDTheme.typography.label,
            color = textColor,
        )
    }
}

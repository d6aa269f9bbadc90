/*
 * Draws short text as a compact label on a coloured background with the theme's small rounded
 * shape, centring the text inside padding.
 */
package se.soltador.design.mp.components.generic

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
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

@Composable
fun TextLabel(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    modifier: Modifier = Modifier,
) {
    // Clipping comes before the background, so the rectangular fill is cut to the rounded shape.
    // Padding comes after the background, so the colour also covers the 9 dp and 6 dp insets.
    Box(
        modifier = modifier
            .clip(BokaTheme.shapes.small)
            .background(backgroundColor, RectangleShape)
            .padding(horizontal = 9.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The explicit color takes precedence over any colour in the label style.
        Text(
            text = text,
            color = textColor,
            style = BokaTheme.typography.label.small,
        )
    }
}

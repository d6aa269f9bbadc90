package se.soltador.design.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * A text drawn in one of the theme's text styles (bdTypography), with an optional alignment and
 * colour; an unspecified colour keeps the style's own.
 */
@Composable
fun BdLatoText(
    text: String,
    bdTypography: TextStyle,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
) {
    Text(text = text, modifier = modifier, color = color, textAlign = textAlign, style = bdTypography)
}

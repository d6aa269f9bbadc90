package se.soltador.design.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isUnspecified

/** Returns TextStyle with the font size scaling set to Font scale level 1 */
@Composable
fun TextStyle.withoutScaling() = copy(
    fontSize = if (fontSize.isUnspecified) fontSize else fontSize / LocalDensity.current.fontScale,
    lineHeight = if (lineHeight.isUnspecified) lineHeight else lineHeight / LocalDensity.current.fontScale
)

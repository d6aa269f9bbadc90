package se.soltador.design.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle

/** Returns TextStyle with the font size scaling set to Font scale level 1 */
@Composable
fun TextStyle.withoutScaling() = copy(
    fontSize = fontSize / LocalDensity.current.fontScale,
    lineHeight = lineHeight / LocalDensity.current.fontScale
)

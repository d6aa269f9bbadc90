package se.soltador.design.components

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

/**
 * Icon from a painter, tinted with the content colour unless a tint is given.
 */
@Composable
fun IconBD(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter = painter, contentDescription = contentDescription, modifier = modifier, tint = tint)

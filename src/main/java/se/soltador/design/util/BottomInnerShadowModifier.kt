package se.soltador.design.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Draws a band of color along the bottom edge, over the content, so the element looks pressed
 * into its surface from below.
 */
fun Modifier.bottomInnerShadow(color: Color, height: Dp = 2.dp): Modifier =
    drawWithContent {
        drawContent()
        val band = height.toPx().coerceAtMost(size.height)
        drawRect(color = color, topLeft = Offset(0f, size.height - band), size = Size(size.width, band))
    }

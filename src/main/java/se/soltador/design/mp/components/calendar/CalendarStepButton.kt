/*
 * Draws a calendar step control by wrapping the shared Icon with a transparent background and an
 * accent tint. When disabled, the tint alpha drops to 0.2 and `enabled` is passed on to Icon as
 * well.
 */
package se.soltador.design.mp.components.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import se.soltador.design.mp.components.Icon
import se.soltador.design.theme.BokaTheme

@Composable
fun StepButton(
    stepIcon: Int,
    onStep: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Icon(
        modifier = modifier,
        enabled = enabled,
        iconRes = stepIcon,
        contentDescription = contentDescription,
        onClick = onStep,
        tint = BokaTheme.colors.content.accent.copy(alpha = if (enabled) 1f else 0.2f),
        backgroundColor = Color.Transparent,
    )
}

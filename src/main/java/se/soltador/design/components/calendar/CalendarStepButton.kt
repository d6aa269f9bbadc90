/*
 * Wraps the shared Icon as a calendar step button. isActive sets enabled and switches the tint
 * from primary to the disabled colour, while the container colour stays the same in both states.
 */
package se.soltador.design.components.calendar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import se.soltador.design.components.Icon
import se.soltador.design.theme.BDTheme

@Composable
fun CalendarStepButton(
    icon: Int, onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    isActive: Boolean = true
) {
    Icon(
        iconRes = icon,
        contentDescription = contentDescription,
        onClick = onClick,
        modifier = modifier,
        enabled = isActive,
        tint = if (isActive) BDTheme.colors.primary else BDTheme.colors.disabled,
        containerColor = BDTheme.colors.iconBackground,
    )
}

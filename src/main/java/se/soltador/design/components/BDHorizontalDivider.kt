/*
 * Draws a Material divider in the theme's divider color, or its inverted divider color when
 * inverted is true, keeping the given modifier.
 */
package se.soltador.design.components

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

@Composable
fun BDHorizontalDivider(modifier: Modifier = Modifier, inverted: Boolean = false) {
    val color = if(inverted) BDTheme.colors.dividerInverted else BDTheme.colors.divider
    Divider(modifier = modifier, color = color)
}

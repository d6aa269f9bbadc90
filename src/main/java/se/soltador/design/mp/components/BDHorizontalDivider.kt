@file:JvmName("BDHorizontalDividerKt")

package se.soltador.design.mp.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import se.soltador.design.mp.components.theme.BDTheme

/**
 * A thin horizontal line in the theme's divider colour; draws nothing when isVisible is false.
 */
@Composable
@JvmName("BDHorizontalDivider")
fun BDHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.divider,
    isVisible: Boolean = true,
) {
    if (isVisible) {
        HorizontalDivider(modifier = modifier, color = color)
    }
}

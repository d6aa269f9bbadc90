/*
 * Builds a composable slot lambda that draws a drawable resource as an icon at the theme's icon
 * size.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import se.soltador.design.theme.BDTheme

/**
 * The painter is resolved only when the lambda runs, and the null contentDescription marks the
 * icon as decorative.
 */
@Composable
fun iconSlot(id: Int): @Composable (() -> Unit) = {
    Icon(
        modifier = Modifier.size(BDTheme.size.icon),
        painter = painterResource(id),
        contentDescription = null,
    )
}

/*
 * Shows a centred circular progress spinner, 32 dp wide with a 4 dp stroke. It uses the theme's
 * primary foreground colour drawn over a secondary background track.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

private val indicatorSize: Dp = 32.dp
private val strokeWidth: Dp = 4.dp

@Composable
fun PaginationLoadingIndicator(
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This overload takes no progress value, so the indicator spins indeterminately instead of
        // showing a fraction.
        CircularProgressIndicator(
            modifier = Modifier.size(indicatorSize),
            color = BokaTheme.colors.foreground.primary,
            strokeWidth = strokeWidth,
            trackColor = BokaTheme.colors.background.secondary
        )
    }
}

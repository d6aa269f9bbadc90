/*
 * Wraps Material 3's indeterminate circular progress indicator with theme-defined size, track and
 * indicator colors, letting callers override size and stroke width.
 */
package se.soltador.design.components.generic

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.design.theme.BDTheme

@Composable
fun BDCircularProgress(
    modifier: Modifier = Modifier,
    size: Dp = BDTheme.size.progressIndicator,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth
) {
    // The size parameter is appended to the caller's modifier rather than replacing it.
    CircularProgressIndicator(
        modifier = modifier.size(size),
        strokeWidth = strokeWidth,
        trackColor = BDTheme.colors.progressTrack,
        color = BDTheme.colors.progressIndicator,
    )
}

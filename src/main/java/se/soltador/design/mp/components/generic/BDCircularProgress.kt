/*
 * Shows an indeterminate Material 3 circular progress indicator, since no progress value is
 * passed, sized and coloured from the theme.
 */
package se.soltador.design.mp.components.generic

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import se.soltador.design.mp.components.theme.BDTheme

/**
 * The caller's modifier comes first in the chain, so any size it already sets limits the diameter.
 */
@Composable
fun BDCircularProgress(
    modifier: Modifier = Modifier,
    diameter: Dp = BDTheme.size.progressIndicator,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth
) = CircularProgressIndicator(
    modifier = modifier.size(diameter),
    color = BDTheme.colors.progressIndicator,
    strokeWidth = strokeWidth,
    trackColor = BDTheme.colors.progressTrack
)

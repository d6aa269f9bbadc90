/*
 * Draws a skeleton placeholder bar: an empty Spacer filled with the Skeleton colour, using the
 * theme's skeleton shape and height unless overridden.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.theme.Skeleton

@Composable
fun drawSkeleton(
        modifier: Modifier,
        shape: Shape = BDTheme.shapes.skeleton,
        height: Dp = BDTheme.size.skeletonHeight) {
    // Spacer has no content, so its width comes only from the caller's modifier or the parent's
    // constraints.
    Spacer(
            modifier = modifier
                    .background(Skeleton, shape)
                    .height(height))
}

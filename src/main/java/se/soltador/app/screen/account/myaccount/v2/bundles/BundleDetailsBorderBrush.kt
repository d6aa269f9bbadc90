/*
 * Builds a solid border brush whose colour depends on the state's error flag, with the caller's
 * alpha applied.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import se.soltador.design.theme.BDTheme

@Composable
internal fun BundleDetailsBorderBrush(
    state: BundleDetailsUiState,
    alpha: Float,
): Brush {
    // If hasError is true, the error border colour is used. Otherwise the default border colour is
    // used.
    val colors = state.hasError
        .takeIf { it }?.let { hasError ->
            BDTheme.colors.borderError
        } ?: BDTheme.colors.borderDefault
    // Only the alpha changes. Alpha 0.5 keeps the colour's RGB values and sets opacity to half.
    return SolidColor(colors.copy(alpha = alpha))
}

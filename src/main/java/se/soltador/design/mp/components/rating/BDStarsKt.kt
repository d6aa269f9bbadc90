/*
 * Wraps the shared star components in the BD theme's active star colour, both for a single icon
 * and for a row driven by a rating.
 */
package se.soltador.design.mp.components.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Box
import se.soltador.design.components.rating.TintedStarIcon
import se.soltador.design.components.rating.StarRow
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun BDStarIcon() {
    // tinted is fixed to true, so this icon always shows the active colour.
    TintedStarIcon(
        tinted = true,
        color = BDTheme.colors.starActive,
    )
}

@Composable
fun BDStarRow(
    rating: Float,
    modifier: Modifier = Modifier,
) {
    // The rating passes through unchanged; only the theme's star colour is supplied here.
    Box(modifier = modifier) {
        // The Box carries the caller's modifier, since StarRow is given none.
        StarRow(
            rating = rating,
            color = BDTheme.colors.starActive,
        )
    }
}

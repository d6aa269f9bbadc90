package se.soltador.design.mp.components.rating

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.rating.StarIcon
import se.soltador.design.components.rating.StarRow
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun BDStarIcon() {
    // isSelected is fixed to true, so this icon always renders as a selected star.
    StarIcon(
        isSelected = true,
        primaryColor = BDTheme.colors.starActive,
        grayColor = BDTheme.colors.starInactive,
    )
}

@Composable
fun BDStarRow(
    rating: Float,
    modifier: Modifier = Modifier,
) {
    // The rating passes through unchanged; only the theme's star colors are supplied here.
    StarRow(
        rating = rating,
        modifier = modifier,
        primaryColor = BDTheme.colors.starActive,
        grayScaleColor = BDTheme.colors.starInactive,
    )
}

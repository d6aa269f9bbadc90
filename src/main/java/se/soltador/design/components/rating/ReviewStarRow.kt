package se.soltador.design.components.rating

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BDTheme

/**
 * Five stars filled up to score; filled = false draws them in the disabled colour.
 */
@Composable
fun ReviewStarRow(score: Float, filled: Boolean = true) {
    StarRow(
        rating = score,
        color = if (filled) BDTheme.colors.ratingStar else BDTheme.colors.disabled,
    )
}

/**
 * One star the user taps to give a rating; a selected star is filled.
 */
@Composable
fun ClickableReviewStar(
    modifier: Modifier,
    onClickLabel: String,
    onClick: () -> Unit,
    isSelected: Boolean,
) {
    TintedStarIcon(
        tinted = isSelected,
        modifier = modifier.clickable(onClickLabel = onClickLabel, onClick = onClick),
        color = BDTheme.colors.ratingStar,
    )
}

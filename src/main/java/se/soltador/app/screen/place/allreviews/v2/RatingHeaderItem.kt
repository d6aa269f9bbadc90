/*
 * Lazy list item showing the rating summary from uiState, with a small gap below it. Tapping a
 * rating calls the view model's changeSelectedRating, and the highlight comes from
 * state.selectedRating, so the shown selection follows whatever the model writes back.
 */
package se.soltador.app.screen.place.allreviews.v2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.rating.RatingSummary
import se.soltador.design.theme.BDTheme

@Composable
fun LazyItemScope.RatingHeaderItem(
    state: AllReviewsUiState,
    model: AllReviewsViewModel
) {
    RatingSummary(
        ratings = state.ratingInfo,
        selectedRating = state.selectedRating,
        onClick = model::changeSelectedRating,
        null,
        sectionSpacing = BDTheme.spacing.small
    )
    Spacer(modifier = Modifier.height(BDTheme.spacing.extraSmall))
}

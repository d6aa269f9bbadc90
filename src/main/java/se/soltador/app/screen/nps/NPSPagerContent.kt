/*
 * Chooses what one pager page shows by its index: the rating picker at 0, the survey form at 1,
 * and the success animation at 2.
 */
package se.soltador.app.screen.nps

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

@Composable
fun PagerScope.NPSPagerContent(
    state: NPSUiState,
    onRatingSelected: (Int) -> Unit,
    onContinue: () -> Unit,
    onDismiss: () -> Unit,
    page: Int
) {
    // Any other index falls through the when and draws nothing.
    when (page) {
        0 -> NPSRatingContent(
            rating = state.selectedRating,
            onRatingSelected = onRatingSelected
        )

        1 -> NPSScreenContent(
            state = state,
            onBack = onContinue,
            onSubmit = onDismiss
        )

        2 -> SuccessAnimation()
    }
}

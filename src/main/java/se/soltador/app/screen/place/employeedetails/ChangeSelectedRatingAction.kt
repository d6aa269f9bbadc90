/*
 * Toggles the rating filter for reviews. It clears the loaded reviews, updates the totals and
 * marks the screen as loading in one synchronous state update. It then fetches reviews for the new
 * filter in the view model's scope.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class ChangeSelectedRatingAction(private val viewModel: EmployeeViewModel) :
    (Int) -> Unit {
    override fun invoke(rating: Int) {
        // Selecting the already selected rating clears the filter
        val selectedRating = if (viewModel.uiState.selectedRating == rating) null else rating
        val ratingCounts = viewModel.ratingCounts
        val reviewCounts = viewModel.reviewCounts

        viewModel.setState {
            copy(
                reviews = emptyList(),
                totalRatingCount = ratingCounts?.countForRating(selectedRating) ?: 0,
                totalReviewCount = reviewCounts?.countForRating(selectedRating) ?: 0,
                selectedRating = selectedRating,
                loadingState = LoadingState.LOADING
            )
        }

        viewModel.viewModelScope.launch {
            viewModel.changeSelectedRating(selectedRating)
        }
    }
}

/*
 * Requests the next page of reviews after the given end cursor. It marks the screen as loading
 * synchronously, then calls loadMoreReviews with that cursor in the view model's scope.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.design.mp.components.util.LoadingState

internal class LoadMoreReviewsAction(
    private val viewModel: EmployeeViewModel,
) : (String) -> Unit {
    override fun invoke(endCursor: String) {
        viewModel.setState {
            copy(loadingState = LoadingState.LOADING)
        }
        viewModel.viewModelScope.launch {
            viewModel.loadMoreReviews(endCursor)
        }
    }
}

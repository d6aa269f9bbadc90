/*
 * Runs one of three actions against target, chosen by kind. Kind 0 checks a PlaceViewModel, kind 1
 * navigates to "place/login", and any other kind returns the LazyListState's total item count. The
 * first two return Unit.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import kotlinx.coroutines.launch

@Suppress("FunctionName")
class PlaceViewActions(
    private val kind: Int,
    private val target: Any,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val viewModel = target as PlaceViewModel
                if (viewModel.uiState.hasLoadedAllContent) {
                    viewModel.analytics.trackCompanyViewed(force = false)
                }
                if (viewModel.bookingStarted) {
                    // The flag is cleared before launching, so a second invoke does not start
                    // another refresh.
                    viewModel.bookingStarted = false
                    viewModel.viewModelScope.launch { viewModel.refreshFeedAndNavigateBack() }
                }
            }
            1 -> {
                (target as NavHostController).navigate("place/login")
                return Unit
            }
            else -> return (target as LazyListState).layoutInfo.totalItemsCount
        }
        return Unit
    }
}

/*
 * Collects the filter view model's UI state and uses its flags to compose the filter panel, the
 * time sheet and the sort content. Each sheet callback is wired straight to a view model handler.
 */
package se.soltador.app.screen.search.filter

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
internal fun AnimatedSearchResultsFilter(
    viewModel: SearchResultFilterViewModel,
    isVisible: Boolean
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Visibility comes from uiState.isFilterVisible, not from isVisible. The negative offsets
    // slide the panel in from above by its full height and back out the same way.
    AnimatedVisibility(
        visible = uiState.isFilterVisible,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically(targetOffsetY = { -it })
    ) {
        SearchResultFilterScreen(viewModel = viewModel, serviceTabIsVisible = isVisible)
    }

    // The time and sort flags are checked independently, so both can be composed at the same time.
    if (uiState.isTimeVisible) {
        SearchResultTimeFilterDialog(
            uiState = uiState,
            onMainButtonClicked = viewModel::handleTimeMainButtonClick,
            onTimeOfDayValueChanged = viewModel::handleTimeOfDayValueChanged,
            onDateValueChanged = viewModel::handleDateValueChanged,
            onDismiss = viewModel::handleTimeDismissClick
        )
    }

    if (uiState.isSortVisible) {
        SortScreenContent(viewModel = viewModel)
    }
}

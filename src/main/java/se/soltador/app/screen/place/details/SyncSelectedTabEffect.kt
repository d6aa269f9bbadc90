/*
 * Keeps the selected tab in step with the list's scroll position. It watches the visible items and
 * compares their index range with a value per tab from getListItemCount. It writes selectedTab
 * only when some tab matches.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private suspend fun syncSelectedTab(
    listState: LazyListState,
    viewModel: PlaceViewModel,
) {
    // distinctUntilChanged skips emissions whose visible item list equals the previous one.
    snapshotFlow { listState.layoutInfo.visibleItemsInfo }.distinctUntilChanged().collect { infoList ->
        val currentPageStart = infoList.find { it.key != "tabs" }?.index ?: -1
        // Both bounds become -1 when nothing is visible.
        val currentPageEnd = infoList.lastOrNull()?.index ?: -1
        val pagesWithStartAndEnds = viewModel.uiState.tabs.indices.map { index ->
            viewModel.getListItemCount(index)
        }

        // This takes the first tab whose value lies within the visible range. For example, a
        // visible range of 4..9 with values [0, 5, 12] selects tab 1.
        var selectedTabIndex = pagesWithStartAndEnds.indexOfFirst {
            currentPageStart <= it && it <= currentPageEnd
        }
        // No tab starts inside the visible range: fall back to the last tab starting above it.
        if (selectedTabIndex == -1) {
            // For example, a visible range of 6..9 with values [0, 5, 12] has no value inside it,
            // and the last value at most 6 is 5, so tab 1 is selected.
            selectedTabIndex = pagesWithStartAndEnds.indexOfLast {
                it <= currentPageStart
            }
        }

        // If nothing matches, selectedTab keeps its previous value.
        if (selectedTabIndex != -1) {
            viewModel.uiState = viewModel.uiState.copy(selectedTab = selectedTabIndex)
        }
    }
}

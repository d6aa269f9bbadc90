/*
 * Renders one page of the horizontal result pager from the uiState snapshot given at construction.
 * An entry holding exactly one result shows a normal card that reports the click. Any other entry
 * shows a same-location card whose click opens a dialog listing all of that entry's results.
 */
package se.soltador.app.screen.mapresult

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.screen.mapresult.components.MapSearchResultCard
import se.soltador.app.screen.mapresult.components.SameLocationMapSearchResultCard
import se.soltador.design.theme.BokaTheme

internal class HorizontalPagerContent(
    private val uiState: MapResultUiState,
    private val onResultClick: (PlaceSearchResult) -> Unit,
    private val viewModel: MapResultViewModel,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        with(pagerScope) {
            // The page must be a valid index into searchResultEntries, or the lookup throws.
            val result = uiState.searchResultEntries[page]
            // Only a size of exactly one takes this branch; an empty list would fall to the other
            // branch and show a count of 0.
            return if (result.value.size == 1) {
                MapSearchResultCard(
                    place = result.value[0],
                    onClick = { onResultClick(result.value[0]) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = BokaTheme.spacing.medium)
                        .padding(horizontal = BokaTheme.spacing.horizontalPadding),
                )
            } else {
                SameLocationMapSearchResultCard(
                    count = result.value.size,
                    onClick = {
                        viewModel.setUiState(
                            viewModel.getUiState().copy(
                                dialogToShow = MapResultDialogs.MultipleResultsInSameLocationDialog(result.value),
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = BokaTheme.spacing.medium)
                        .padding(horizontal = BokaTheme.spacing.horizontalPadding),
                )
            }
        }
    }
}

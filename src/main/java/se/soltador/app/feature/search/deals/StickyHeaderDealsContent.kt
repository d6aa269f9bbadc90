/*
 * Renders a lazy-list item holding the search header, a spacer below it and a shadow strip. The
 * header passes back, filter and place taps to the given callbacks. Its refresh action scrolls the
 * list to the first item and then reports it, and its reset action clears the view model's search
 * term. The header scale sizes both the header and the spacer, and the shadow turns invisible
 * while the content-hidden state is true.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import kotlinx.coroutines.launch
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.ui.SearchHeader
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.shadowToBackgroundGradient

internal class StickyHeaderDealsContent(
    private val uiState: SearchUiState,
    private val viewModel: SearchViewModel,
    private val backgroundColor: Color,
    private val headerScale: Float,
    private val onBackClick: () -> Unit,
    private val onFilterClick: () -> Unit,
    private val onPlaceSelected: (SearchUiState) -> Unit,
    private val listState: LazyListState,
    private val onScrollToTop: () -> Unit,
    private val isContentHidden: State<Boolean>

) : @Composable LazyItemScope.(index: Int) -> Unit {
    /**
     * Matches the indexed item-content function type; neither the scope nor the index argument is
     * used.
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        Column(
            modifier = Modifier
        ) {
            // This scope belongs to the item's composition, so a scroll launched from it is
            // cancelled if the header leaves the composition.
            val coroutineScope = rememberCoroutineScope()
            SearchHeader(
                params = uiState.searchParams,
                headerHeight = headerScale,
                onBackClick = onBackClick,
                onFilterClick = onFilterClick,
                onPlaceClick = remember(onPlaceSelected, uiState) { { onPlaceSelected(uiState) } },
                onRefresh = remember(coroutineScope, listState, onScrollToTop) {
                    {
                        // launch returns at once, so onScrollToTop is called without waiting for
                        // the scroll to item 0 to finish.
                        coroutineScope.launch { listState.scrollToItem(0) }
                        onScrollToTop()
                    }
                },
                onSearchReset = remember(viewModel) { viewModel::resetSearchTerm },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BokaTheme.colors.background.primary, shape = RectangleShape)
                    .drawBehind(remember<DrawScope.() -> Unit>(backgroundColor) { { drawRect(backgroundColor) } })
                    .statusBarsPadding()
                    .padding(top = BokaTheme.spacing.small)
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .background(backgroundColor, shape = RectangleShape)
                    .height(BokaTheme.spacing.medium * headerScale)
            )
        }
        // Shadow below the header, invisible while the content is hidden
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(BokaTheme.dimensions.shadowHeight)
                .alpha(if (isContentHidden.value) 0f else 1f)
                .background(shadowToBackgroundGradient)
        )
    }
}

/*
 * Builds the deals list inside a LazyListScope. Two fixed items come first, a promo header and a
 * sticky search header, and after them comes content chosen from one SearchUiState snapshot. The
 * class holds every value these items need, and invoke adds them in order each time the list
 * content is rebuilt. Because uiState is fixed at construction, the body changes only when a new
 * instance is built with a new state.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.ui.searchResults
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.util.LoadingState

/**
 * List content of the deals screen: the promo header, the sticky search header and
 * the items for the current search state.
 */
internal class DealsLazyListContent(
    private val uiState: SearchUiState,
    private val onRetry: () -> Unit,
    private val viewModel: SearchViewModel,
    private val headerHeight: Float,
    private val backgroundBrush: Brush,
    private val topInset: Float,
    private val headerHeightState: MutableIntState,
    private val scrollOffsetState: State<Int>,
    private val containerColor: Color,
    private val onFilterClick: () -> Unit,
    private val onLocationClick: () -> Unit,
    private val onPlaceClick: (PlaceSearchResult) -> Unit,
    private val listState: LazyListState,
    private val isLoadingState: State<Boolean>,
    private val hasErrorState: State<Boolean>
) : (LazyListScope) -> Unit {

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        // Fixed keys let the lazy list keep the identity and scroll anchor of these two items
        // across rebuilds; they must stay unique among all keys in the list.
        scope.item(
            key = "search-header-promo-top"
        ) {
            // The promo item is a plain class whose composable invoke takes the item scope, so it
            // is built here and called with this; its brush band height comes from topInset, not
            // headerHeight.
            DealsPromoItem(
                backgroundBrush = backgroundBrush,
                headerHeight = Dp(topInset),
                headerHeightState = headerHeightState,
                scrollOffsetState = scrollOffsetState,
            )(this)
        }

        scope.stickyHeader(key = "searchHeader") {
            StickyHeaderDealsContent(
                uiState = uiState,
                viewModel = viewModel,
                containerColor = containerColor,
                topInset = topInset,
                onFilterClick = onFilterClick,
                onLocationClick = onLocationClick,
                onPlaceClick = onPlaceClick,
                listState = listState,
                onRetry = onRetry,
                scrollOffsetState = scrollOffsetState,
            )
        }

        val loadingState = uiState.loadingState

        // Branch order sets priority: initial loading wins over an error, and an error wins over
        // an empty result, so a state with INITIAL_LOADING and hasError both set shows only the
        // loading item.
        when {
            loadingState == LoadingState.INITIAL_LOADING -> {
                // In the loading, error and empty cases exactly one item follows the two headers,
                // and the State objects are passed on rather than read here.
                scope.item {
                    DealsListItemContent(isLoadingState = isLoadingState)
                }
            }

            uiState.hasError -> {
                scope.item {
                    DealsListItemContent(hasErrorState = hasErrorState)
                }
            }

            uiState.isEmpty -> {
                scope.item {
                    DealsNonLazyContent(
                        uiState = uiState,
                        onRetry = onRetry,
                        viewModel = viewModel,
                        hasErrorState = hasErrorState,
                    )
                }
            }

            else -> {
                val dealsIcon = Icons.Brand.deals
                // Results call the view model's methods directly, so onPlaceClick reaches only the
                // sticky header; the deals icon is used for both the section and the banner.
                scope.searchResults(
                    uiState = uiState,
                    dealsSearchSectionIcon = dealsIcon,
                    bannerIcon = dealsIcon,
                    onRetry = onRetry,
                    onPlaceClicked = viewModel::navigateToPlaceDetails,
                    onBannerClicked = viewModel::onBannerClicked,
                    onAssociationTagClicked = viewModel::onAssociationTagClicked,
                    headerHeight = Dp(headerHeight),
                )
            }
        }
    }
}

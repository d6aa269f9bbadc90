/*
 * Wraps the non-lazy search result column as lazy-list item content, routing its click callbacks
 * to the view model and taking the horizontal padding from a state.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.ui.NonLazySearchResultColumn

internal class DealsNonLazyContent(
    private val uiState: SearchUiState,
    private val onRetry: () -> Unit,
    private val viewModel: SearchViewModel,
    private val horizontalPadding: State<Dp>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each method reference is remembered per view model instance, so recomposition passes the
        // same callback objects unless the view model changes.
        NonLazySearchResultColumn(
            uiState = uiState,
            onRetry = onRetry,
            onPlaceClick = remember(viewModel) { viewModel::navigateToPlaceDetails },
            onBannerClick = remember(viewModel) { viewModel::onBannerClicked },
            onBadgeClick = remember(viewModel) { viewModel::onAssociationTagClicked },
            horizontalPadding = horizontalPadding.value
        )
    }
}

/*
 * Shows search results on a map. On each composition it reads the displayed results from the
 * shared SearchViewModel and obtains a MapResultViewModel seeded with them. It then passes that
 * view model to MapResultScreen, together with the filter, back and result-click callbacks.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import se.soltador.app.screen.mapresult.MapResultScreen
import se.soltador.app.screen.mapresult.MapResultViewModel

class MapResultComposable(
    private val viewModel: SearchViewModel,
    private val onMapBack: () -> Unit,
    private val onFilterChanged: PlaceResultClickHandler,
    private val navController: NavHostController,
    private val onBackHandler: NavigateBackAction
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val searchResults = viewModel.uiState.displayResults
        // Qualified because the property of the same name would shadow the function
        val mapResultViewModel = androidx.lifecycle.viewmodel.compose.viewModel<MapResultViewModel>(
            factory = viewModelFactory {
                // The factory runs only when no MapResultViewModel is stored yet for the current
                // owner. The searchResults captured here therefore seed it once, and later changes
                // to displayResults do not recreate it.
                initializer {
                    MapResultViewModel(viewModel, searchResults)
                }
            })

        MapResultScreen(
            viewModel = mapResultViewModel,
            changeFilters = viewModel::changeFilters,
            onMapBack = onMapBack,
            onResultClick = onFilterChanged,
            onBackHandler = remember(navController, onBackHandler) {
                // Keyed on navController and onBackHandler, so a new back callback is built only
                // when one of them changes.
                SearchActionLambda(6, navController, onBackHandler)
            }
        )
    }
}

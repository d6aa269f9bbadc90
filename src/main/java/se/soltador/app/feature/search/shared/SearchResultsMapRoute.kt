package se.soltador.app.feature.search.shared

import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.screen.mapresult.MapResultScreen
import se.soltador.app.screen.mapresult.MapResultViewModel

/**
 * The results' map, "search/results/map", as the results screen and the Deals tab each hold it in their nav host: the
 * search's current results on the map; a result's card opens its place page through [openPlace].
 */
fun NavGraphBuilder.searchResultsMap(
    viewModel: SearchViewModel,
    navController: NavHostController,
    openPlace: (PlaceSearchResult) -> Unit,
) {
    composable("search/results/map") {
        val results = viewModel.uiState.searchResults
        MapResultScreen(
            viewModel = viewModel<MapResultViewModel>(factory = viewModelFactory {
                initializer { MapResultViewModelInitializer(viewModel, results)(this) as MapResultViewModel }
            }),
            changeFilters = viewModel::changeFilters,
            onMapBack = { navController.popBackStack() },
            onResultClick = openPlace,
            onBackHandler = { navController.popBackStack() },
        )
    }
}

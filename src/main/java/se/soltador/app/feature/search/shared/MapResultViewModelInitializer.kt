/*
 * Builds the map result view model. Search params and the isSistaMinuten flag are read from the
 * model's uiState on each invoke, while the result list is fixed when the initializer is
 * constructed. A new SearchRepository and the app location manager are passed along with them.
 */
package se.soltador.app.feature.search.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import se.soltador.app.DependencyProvider
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.network.SearchRepository
import se.soltador.app.screen.mapresult.MapResultViewModel

internal class MapResultViewModelInitializer(
    private val viewModel: SearchViewModel,
    private val results: List<PlaceSearchResult>
) : (CreationExtras) -> ViewModel {
    override fun invoke(creationExtras: CreationExtras): ViewModel {
        val params = viewModel.uiState.searchParams
        val isSistaMinuten = viewModel.uiState.isSistaMinuten
        val repo = SearchRepository()
        val locationManager =
            DependencyProvider.provideAppLocationManager()
        return MapResultViewModel(params, results, isSistaMinuten, repo, locationManager)
    }
}

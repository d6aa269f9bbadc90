/*
 * Builds the search location-autocomplete screen. When invoked, it fetches a
 * SearchAutocompleteLocationViewModel scoped to the current ViewModelStoreOwner and seeded from
 * the shared SearchViewModel, then passes that view model and the constructor's callbacks to
 * SearchLocationAutocompleteScreen.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import se.soltador.app.common.model.AppSessionLocation

class SearchAutocompleteLocationComposable(
    private val onLocationSelected: (AppSessionLocation) -> Unit,
    private val autocompleteNavigator: DestinationChangedListener,
    private val onBack: () -> Unit,
    private val searchViewModel: SearchViewModel
) {
    @Composable
    operator fun invoke(
        contentScope: AnimatedContentScope,
        stackEntry: NavBackStackEntry,
    ) {
        // The factory runs only when the owner's store has no view model of this type yet, so
        // later recompositions reuse the first instance. checkNotNull throws IllegalStateException
        // with the given message when no owner is provided.
        val viewModel: SearchAutocompleteLocationViewModel = viewModel(
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
            factory = viewModelFactory {
                initializer {
                    // Passes no starting location and turns location autocomplete on. Every other
                    // argument is read from the shared searchViewModel.
                    SearchAutocompleteLocationViewModel(
                        locationManager = searchViewModel.locationManager,
                        appSessionManager = searchViewModel.appSessionManager,
                        appFeatures = searchViewModel.appFeatures,
                        appLocation = null,
                        locationAutocompleteActive = true,
                        searchParams = searchViewModel.searchParams,
                        quickSearchCache = searchViewModel.quickSearchCache,
                        currentLocationManager = searchViewModel.currentLocationManager
                    )
                }
            },
        )
        SearchLocationAutocompleteScreen(
            viewModel = viewModel,
            onLocationSelected = onLocationSelected,
            destinationChangedListener = autocompleteNavigator,
            onBack = onBack,
        )
    }

}

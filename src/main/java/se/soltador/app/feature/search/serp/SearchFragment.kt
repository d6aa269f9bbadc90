/*
 * Shows search results inside a fragment whose Compose content hosts a navigation graph with a
 * results-list route and a map route, plus a modal sheet drawn over them. The screen's arguments
 * are read lazily from the fragment's arguments and used to build the view model, so they are
 * first read when the view model is first needed. Both routes open a place through the same
 * callback, which posts place arguments, including the current search parameters, to the shared
 * main view model's opened-place event. Login, booking and keyword search are handed to the parent
 * fragment manager.
 */
package se.soltador.app.feature.search.serp

import android.net.Uri
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.extensions.bdViewModel
import se.soltador.app.extensions.getParcelableCompat
import se.soltador.app.feature.search.shared.ModalNavHost
import se.soltador.app.feature.search.shared.SearchModalDestinations
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.openKeywordSearch
import se.soltador.app.feature.search.shared.searchResultsMap
import se.soltador.app.feature.search.shared.startBookingFlow
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchScreenArgs
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.common.fragment.ComposeFragment
import se.soltador.app.screen.place.details.PlaceArgs

class SearchFragment : ComposeFragment() {

    /**
     * Lazy so that requireArguments runs only when the view model is built, after the fragment has
     * its arguments; requireArguments throws if there are none, and the non-null assertion in
     * getArgs throws if nothing is stored under the key.
     */
    private val argsLazy: Lazy<SearchScreenArgs> = lazy { getArgs() }
    private val viewModel by bdViewModel { SearchViewModel(argsLazy.value) }

    var keepState: Boolean = true

    /** The results list and the map open a result's place page alike. */
    private val openPlace: (PlaceSearchResult) -> Unit = { result ->
        mainViewModel.openedPlaceEvent.value = PlaceArgs(
            id = result.place.id,
            place = result.place,
            startingPoint = BookingFlowStartingPoint.SearchResults,
            monetizeStartingPoint = BookingMonetizeStartingPoint.SearchResult(
                viewModel.uiState.searchParams.searchTerm.orEmpty()
            ),
            raketenId = result.metadata.raketenId,
            isSistaminuten = false,
            searchParams = viewModel.uiState.searchParams,
        )
    }

    /**
     * The results and their map are the search graph's routes "search/results" and
     * "search/results/map"; the filter and sort sheets and the login's question are drawn over the list.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override val content: @Composable () -> Unit = {
        val navController = rememberNavController()
        var sheet by remember { mutableStateOf<SearchModalDestinations?>(null) }
        NavHost(navController, startDestination = "search/results") {
            // Start route; the filter, sort and login-question callbacks only set the sheet state,
            // which makes the modal host below appear.
            composable("search/results") {
                SearchScreen(
                    model = viewModel,
                    openFilterDialog = { sheet = SearchModalDestinations.FilterSheet },
                    openSortDialog = { sheet = SearchModalDestinations.SortModeSheet },
                    navigateToSearchFields = { viewModel.openKeywordSearch(parentFragmentManager, mainViewModel) },
                    navigateToPlacePage = openPlace,
                    openUrl = { mainViewModel.openUrl(Uri.parse(it)) },
                    navigateToBookingFlow = parentFragmentManager::startBookingFlow,
                    navigateToMapResult = { navController.navigate("search/results/map") },
                    navigateBack = { parentFragmentManager.popBackStack() },
                    openAskToLoginDialog = { sheet = SearchModalDestinations.AskToLoginDialog(it) },
                )
            }
            // Adds the map route, which shares the list's view model and place-opening callback.
            searchResultsMap(viewModel, navController, openPlace)
        }
        sheet?.let {
            // Composed only while a sheet is set; its last lambda clears the state, which removes
            // the host and closes the sheet.
            ModalNavHost(
                it, viewModel, { origin -> LoginScreenStarter.showLogin(parentFragmentManager, origin) },
                { SearchFragmentAction(this, 4)() },
            ) { sheet = null }
        }
    }

    /** SearchScreenStarter puts the args under "args". */
    private fun getArgs(): SearchScreenArgs =
        requireArguments().getParcelableCompat("args", SearchScreenArgs::class.java)!!

    companion object
}

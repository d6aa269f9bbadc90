/*
 * Registers the search flow's destinations on a NavGraphBuilder. These are two result lists, the
 * parameter overview, the where and when pickers and the results map, and two search-what routes
 * are handed to addSearchRoute. Each screen object and callback is built once per invoke, outside
 * the composable lambdas, so recompositions of a destination reuse the same instances. Every
 * screen shares one SearchViewModel and one NavHostController, while the constructor's state
 * holders and callbacks are split among the screens that need them.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.screen.main.MainViewModel

class SearchNavGraph(
    private val viewModel: SearchViewModel,
    private val onPlaceClick: (PlaceSearchResult) -> Unit,
    private val navController: NavHostController,
    private val onLocationSelected: (String) -> Unit,
    private val onMapClick: () -> Unit,
    private val paramsState: MutableState<SearchParams>,
    private val openSearchResultDetails: (PlaceSearchResult) -> Unit,
    private val openLastMinuteDetails: (PlaceSearchResult) -> Unit,
    private val onDismiss: () -> Unit,
    private val mainViewModel: MainViewModel,
    private val initialRoute: String,
    private val searchTermState: MutableState<String>
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // The plain results route receives onDismiss and 1 in the last two slots, while the deals
        // route below receives mainViewModel and 0 in the same slots.
        val searchResultsRoute = ComposableRoute(
            viewModel, paramsState, navController, onPlaceClick,
            openSearchResultDetails, openLastMinuteDetails, onDismiss, 1
        )
        builder.composable("search/results") {
            searchResultsRoute(this, it)
        }

        val dealsResultsRoute = ComposableRoute(
            viewModel, paramsState, navController, onPlaceClick,
            openSearchResultDetails, openLastMinuteDetails, mainViewModel, 0
        )
        builder.composable("search/deals/results") {
            dealsResultsRoute(this, it)
        }

        val searchTermCallback = SearchTermAction(navController, viewModel)

        // Both reset callbacks use the same class with navController and differ only in the
        // integer passed.
        val resetLocationCallback = SearchActionLambda(navController, 0)

        val resetDateCallback = SearchActionLambda(navController, 1)

        val searchCtaCallback = SearchClickAction(
            navController, initialRoute, onDismiss, searchTermState, 1
        )

        // NavigateBackAction is built three times in this graph, with 1, 2 and 0, and each
        // instance wraps the same onDismiss.
        val onDismissAction = NavigateBackAction(navController, onDismiss, 1)

        // Search parameter entry screen
        val searchParamScreen = SearchParameterComposable(
            viewModel, searchCtaCallback,
            searchTermCallback, resetLocationCallback,
            resetDateCallback, onDismissAction
        )

        builder.composable("search/parameters") {
            searchParamScreen(this, it)
        }

        // Search for Deeplinks
        addSearchRoute(
            builder, "search/parameters/what/deeplink", onPlaceClick,
            SearchCallbacks(viewModel, navController, 1),
            NavigateBackAction(navController, onDismiss, 2)
        )

        // Search what
        addSearchRoute(
            builder, "search/parameters/what", onPlaceClick,
            SearchCallbacks(viewModel, navController, 2),
            navController::popBackStack
        )

        // The deeplink search-what route leaves through a NavigateBackAction that includes
        // onDismiss, while the plain search-what route only pops the back stack, as the where and
        // when screens also do.
        val searchResultClickCallback = SearchNavigationCallback(2, viewModel, navController)

        // Search where
        val searchWhereScreen = SearchAutocompleteLocationComposable(
            onLocationSelected, searchResultClickCallback, navController::popBackStack, viewModel
        )

        builder.composable("search/parameters/where") {
            searchWhereScreen(this, it)
        }

        // Search when
        val timePickerScreen = SearchTimePickerComposable(
            SearchCallbacks(viewModel, navController, 0),
            navController::popBackStack,
            viewModel
        )
        // The time picker gets its own SearchCallbacks with 0, separate from the instances passed
        // to the two search-what routes.
        builder.composable("search/parameters/when") {
            timePickerScreen(this, it)
        }

        // Search results map screen
        val resultClickHandler = PlaceResultClickHandler(onPlaceClick, viewModel, 0)

        // The map receives onMapClick as its map-back action and a separate NavigateBackAction for
        // system back. Result clicks go through a PlaceResultClickHandler that wraps onPlaceClick.
        val mapResultScreen = MapResultComposable(
            viewModel, onMapClick, resultClickHandler, navController,
            NavigateBackAction(navController, onDismiss, 0)
        )
        builder.composable("search/results/map") {
            mapResultScreen(this, it)
        }
    }
}

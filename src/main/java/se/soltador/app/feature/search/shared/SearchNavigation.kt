/*
 * Hosts the search flow's navigation graph. It declares each search destination and binds every
 * screen's view model factory and callbacks to one shared SearchViewModel, so state set on one
 * screen is read by the next. Destination changes are reported to MainViewModel through a
 * remembered listener. When a saved modal destination is set, ModalNavHost is composed as well.
 * addSearchRoute adds the results route, with its optional query arguments, from inside the graph
 * builder.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.extensions.buildRouteWithQuery
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapresult.MapResultViewModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.mp.components.theme.ProvideTheme

@Composable
fun SearchNavigation(
    initialQuery: String,
    model: SearchViewModel,
    mainViewModel: MainViewModel,
    navigateToPlaceDetails: (PlaceArgs) -> Unit,
    navigateToLocationScreen: (AppSessionLocation?) -> Unit,
    navigateToBookingFlow: (BookingFlowArgs) -> Unit,
    navigateToLoginScreen: (LoginScreenStarter.LoginFlowOrigin) -> Unit,
    navigateToLocationSettings: () -> Unit,
    navigateToUrl: (String) -> Unit,
    navigateBack: () -> Unit,
    controller: NavHostController?,
    isDeeplink: Boolean = false
) {
    // Saved under a fixed key so it survives recreation. Null means no modal is shown, and the
    // dismiss callback below sets it back to null.
    val currentModalDestination = rememberSaveable("currentModalDestination") {
        mutableStateOf<SearchModalDestinations?>(null)
    }
    // Starts equal to isDeeplink and is set to true when a recent search place is picked. It is
    // saved so the value survives configuration changes.
    val needsToAddSearchResultsToBackstack = rememberSaveable("needsToAddSearchResultsToBackstack") {
        mutableStateOf(isDeeplink)
    }
    // A deeplink always starts on the fixed deeplink route. Otherwise initialQuery itself is the
    // start route name, so it must match a route that is registered in this graph.
    val routeName = if (isDeeplink) {
        "search/parameters/what/deeplink"
    } else {
        initialQuery
    }

    // controller must be non-null because the cast fails on null. After the cast, controller is
    // treated as non-null in every lambda below.
    NavHost(controller as NavHostController, routeName, route = "search", builder = {

        composable(route = "search/parameters/what") {
            // The factory builds the view model around the shared model. remember(model) keeps one
            // clear action per model across recompositions. Picking a recent place first stores it
            // under "recentSearchSelection" in the current entry's saved state, which is skipped
            // if there is no entry. It then sets the flag, and only after that calls navigateBack.
            SearchParameterScreenRoute(
                model,
                SearchWhatParameterViewModel::class,
                navigateToPlaceDetails,
                navigateToLocationScreen,
                navigateToUrl,
                viewModelInitializer = {
                    SearchWhatParameterViewModel(
                        DependencyProvider.instance.provideAppLocationManager(),
                        model
                    )
                },
                onClear = remember(model) { SearchParameterClearTermAction(model) },
                selectRecentSearchPlace = { place ->
                    controller.currentBackStackEntry?.savedStateHandle?.set("recentSearchSelection", place)

                    needsToAddSearchResultsToBackstack.value = true

                    navigateBack()
                },
                onRecentSearchCleared = { model.refreshRecentSearches() }
            )
        }

        composable("search/parameters/where") {
            // Wired like the what screen, except that clearing resets the location instead of the
            // search term.
            SearchParameterScreenRoute(
                model,
                SearchWhereParameterViewModel::class,
                navigateToPlaceDetails,
                navigateToLocationScreen,
                navigateToUrl,
                viewModelInitializer = {
                    SearchWhereParameterViewModel(
                        DependencyProvider.instance.provideAppLocationManager(),
                        model
                    )
                },
                onClear = remember(model) { SearchParameterResetLocationAction(model) },
            )
        }

        composable("search/parameters/when") {
            // This view model needs only the shared model. Clearing restores the default date
            // range.
            SearchParameterScreenRoute(
                model,
                SearchWhenParameterViewModel::class,
                navigateToPlaceDetails,
                navigateToLocationScreen,
                navigateToUrl,
                viewModelInitializer = { SearchWhenParameterViewModel(model) },
                onClear = remember(model) { SearchParameterResetDateAction(model) },
            )
        }

        addSearchRoute(
            this,
            "search/results",
            navigateToPlaceDetails,
            { query, isSistaMinuten -> model.setSearchTerm(query, isSistaMinuten) },
            navigateBack
        )

        composable(
            "search/places/{placeId}/details",
            listOf(navArgument("placeId") { type = NavType.StringType })
        ) { navBackStackEntry ->
            ComposableScreenRoute<PlaceDetailsScreenViewModel>(
                PlaceDetailsScreenViewModel::class,
                { PlaceDetailsScreenViewModel(PlaceArgs.fromSavedStateHandle(navBackStackEntry.savedStateHandle), DependencyProvider.instance.provideAppLocationManager(), DependencyProvider.provideAnalyticsManager()) },
                { onResult, onClose ->
                    PlaceDetailsScreen(
                        onResult,
                        onClose,
                        navigateToBookingFlow
                    )
                },
                navigateBack
            )()
        }

        composable("search/places/{placeId}/services/{serviceName}/details", listOf(navArgument("placeId") { type = NavType.StringType }, navArgument("serviceName") { type = NavType.StringType })) { navBackStackEntry ->
            ComposableScreenRoute<PlaceServiceDetailsScreenViewModel>(
                PlaceServiceDetailsScreenViewModel::class,
                { PlaceServiceDetailsScreenViewModel(PlaceArgs.fromSavedStateHandle(navBackStackEntry.savedStateHandle), DependencyProvider.instance.provideAppLocationManager()) },
                { onResult, onClose ->
                    PlaceServiceDetailsScreen(
                        onResult,
                        onClose,
                        navigateToBookingFlow
                    )
                },
                navigateBack
            )()
        }

        composable(route = "search/places/{placeId}/booking", arguments = listOf(navArgument("placeId") { type = NavType.StringType; nullable = false })) {
            // Each ComposableScreenRoute is built and then invoked at once with (). placeId is a
            // required string argument, as in the place detail routes above, which read PlaceArgs
            // back from the entry's savedStateHandle.
            ComposableScreenRoute<BookingViewModel>(
                BookingViewModel::class,
                ::initializeBookingViewModel,
                { onResult, close -> BookingScreen(onResult, close, navigateToBookingFlow, navigateToUrl, navigateBack, mainViewModel, places = {}) },
                navigateBack
            )()
        }

        composable("search/places/{placeId}/booking/cancel?confirmation={confirmation}", listOf(navArgument("placeId") { type = NavType.StringType; nullable = false }, navArgument("confirmation") { type = NavType.StringType; nullable = false })) {
            // The cancel and confirm routes share the booking factory and screen. The only
            // difference is the final flag passed to BookingConfirmationScreen, true here and
            // false on confirm. The confirmation query argument is non-nullable.
            ComposableScreenRoute(
                BookingViewModel::class,
                ::initializeBookingViewModel,
                { onResult, onClose ->
                    BookingConfirmationScreen(
                        onResult,
                        onClose,
                        navigateBack, true
                    )
                },
                navigateBack
            )()
        }

        composable("search/places/{placeId}/booking/confirm?confirmation={confirmation}", listOf(navArgument("placeId") { type = NavType.StringType; nullable = false }, navArgument("confirmation") { type = NavType.StringType; nullable = false })) {
            ComposableScreenRoute(
                BookingViewModel::class,
                ::initializeBookingViewModel,
                { onResult, onClose ->
                    BookingConfirmationScreen(
                        onResult,
                        onClose,
                        navigateBack, false
                    )
                },

                navigateBack
            )()
        }

        composable("search/autocomplete/keywords/results") {
            // The query and flag are read from uiState when this destination composes and are held
            // by the initializer, so later model edits do not reach a view model that already
            // exists. This overload takes the entry and the settings callback by name and is
            // called directly.
            ComposableScreenRoute(
                route = it,
                factory = AutocompleteKeywordViewModelInitializer(
                    model.uiState.searchParams.query,
                    model.uiState.isSistaMinuten
                ),
                content = { onResult, _ ->
                    SearchAutocompleteScreen(
                        onResult,
                        KeywordAutocompleteNavigateUp(controller),
                        navigateBack = navigateBack,
                    )
                },
                navigateToLocationSettings = navigateToLocationSettings,
                onNavigateBack = navigateBack
            )
        }

        composable("search/autocomplete/locations/results") {
            // The location is read from the model when the factory runs. Navigating up uses the
            // controller, not navigateBack.
            ComposableScreenRoute(
                SearchAutocompleteLocationViewModel::class,
                AutocompleteLocationViewModelInitializer(model),
                { onResult, _ -> SearchAutocompleteLocationScreen(onResult, LocationAutocompleteNavigateUp(controller)) }
            )()
        }

        composable("search/date_and_time") {
            // No close handler or navigateBack is passed here, so navigating up is the only exit
            // wired by this route.
            ComposableScreenRoute(
                SearchDateAndTimeViewModel::class,
                DateAndTimeViewModelInitializer(model),
                { onResult, _ -> SearchDateAndTimeScreen(onResult, DateAndTimeNavigateUp(controller)) })()
        }

        composable("search/map") {
            // The results are read at composition, so the map gets the model's latest availability
            // results at that moment.
            val results = model.lastAvailabilityResults
            // Remembered per model so the filter callback stays the same object across
            // recompositions.
            val changeFilters = remember(model) { MapResultChangeFiltersAction(model) }
            ComposableScreenRoute(
                MapResultViewModel::class,
                MapResultViewModelInitializer(model, results),
                { onResult, close -> SearchMapResultScreen(onResult, close, changeFilters, navigateToBookingFlow) },
                navigateBack
            )()
        }
    })

    currentModalDestination.value
        ?.let {
            // Keyed on the state holder, so the same lambda is kept. Calling it sets the
            // destination to null, and the modal then leaves composition.
            val dismiss = remember(currentModalDestination) { { currentModalDestination.value = null } }
            ModalNavHost(it, model, navigateToLoginScreen, navigateToLocationSettings, dismiss)
        }

    // One listener is kept for each pair of view models. A new pair creates a new listener, which
    // is then registered on the controller.
    val listener = remember(mainViewModel, model) {
        DestinationChangedListener(mainViewModel, model)
    }
    OnDestinationChanged(controller, listener)
}

/**
 * Adds the results destination with two optional arguments. query is a nullable string, and
 * isSistaMinuten is a boolean that defaults to false. The route string is built from the same list
 * that is registered, so the placeholders and the declared arguments always match.
 */
fun addSearchRoute(
    builder: NavGraphBuilder,
    route: String,
    navigateToPlaceDetails: (PlaceArgs) -> Unit,
    onKeywordSelected: (String, Boolean) -> Unit,
    navigateBack: () -> Unit
) {
    val currentItem = listOf(
        navArgument("query") {
            type = NavType.StringType
            nullable = true
        },
        navArgument("isSistaMinuten") {
            type = NavType.BoolType
            defaultValue = false
        }
    )
    // Each argument becomes a name-to-placeholder pair, for example ("query", "{query}") and
    // ("isSistaMinuten", "{isSistaMinuten}"). buildRouteWithQuery combines these pairs with route.
    val fullUrl = buildRouteWithQuery(route, ArrayList(currentItem.map { it.name to "{${it.name}}" }))
    builder.apply {
        // onKeywordSelected is passed to the screen. SearchNavigation supplies a callback that
        // sets the search term and flag on the model.
        composable(fullUrl, currentItem) {
            ComposableScreenRoute(onKeywordSelected, navigateToPlaceDetails, navigateBack)()
        }
    }
}

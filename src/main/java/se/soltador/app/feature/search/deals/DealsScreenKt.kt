/*
 * Shows the Deals tab: a list with a gradient header that scrolls away, a sticky search header
 * pinned under it, and the search results below. DealsScreenContentEntry hosts the list and its
 * map in a nav host and builds every callback DealsScreen needs. DealsScreen renders
 * SearchViewModel.uiState, turns its pending userDrivenNavigation into one of those callbacks and
 * then reports it handled. Layout callbacks write measured pixel heights into saved int states,
 * and derived states read them to set the header's fade and the status bar style from the scroll
 * position. Setting the local sheet state shows ModalNavHost over the list, and its dismiss
 * callback clears it.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.material3.ExperimentalMaterial3Api
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.component.OnDestinationChanged
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.feature.search.shared.ActionDispatcher
import se.soltador.app.feature.search.shared.ModalNavHost
import se.soltador.app.feature.search.shared.SearchModalDestinations
import se.soltador.app.feature.search.shared.SearchNavigationRoutes
import se.soltador.app.feature.search.shared.openKeywordSearch
import se.soltador.app.feature.search.shared.startBookingFlow
import se.soltador.app.screen.place.details.PlaceArgs
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import se.soltador.app.feature.search.shared.ui.SearchHeader
import se.soltador.app.feature.search.shared.ui.searchResults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.ui.composeui.SearchAssociationInfoDialog
import se.soltador.app.common.ui.composeui.misc.BottomPagination
import se.soltador.app.feature.search.shared.SearchDialogs
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.SearchUserNavigation
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.searchResultsMap
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Renders one deals results screen from the view model's state and forwards every user action to
 * the callbacks it is given, so it never navigates on its own.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealsScreen(
    viewModel: SearchViewModel,
    openFilterDialog: () -> Unit,
    openSortDialog: () -> Unit,
    navigateToSearchFields: () -> Unit,
    navigateToPlacePage: (PlaceSearchResult) -> Unit,
    openUrl: (String) -> Unit,
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateToMapResult: (SearchParams) -> Unit,
    openAskToLoginDialog: (LoginScreenStarter.LoginFlowOrigin?) -> Unit,
    updateStatusBarColors: (isOnScreenTop: Boolean) -> Unit
) {
    val state: SearchUiState = viewModel.uiState
    // The swipe-away header is half the large spacing tall, while swipeAwayHeaderMax below uses
    // the full large spacing.
    val topHeaderHeightDp = BokaTheme.spacing.large / 2

    val listState = rememberLazyListState()

    // Both heights are in pixels and stay 0 until the first layout pass writes them.
    // rememberSaveable keeps them across recreation, so the header math does not start from zero
    // again.
    val containerHeight = rememberSaveable(key = "containerHeight") { mutableIntStateOf(0) }
    val swipeAwayHeaderHeight = rememberSaveable(key = "swipeAwayHeaderHeight") { mutableIntStateOf(0) }

    val statusBars = WindowInsets.statusBars
    val displayCutout = WindowInsets.displayCutout
    val density = LocalDensity.current
    val swipeAwayHeaderMax = BokaTheme.spacing.large
    // Example at density 3: a container of 2400px with a 96px header leaves 2304px, or 768dp.
    // Taking off a 24dp status bar and no cutout gives 744dp, and swipeAwayHeaderMax is then
    // subtracted from that.
    val headerSize = remember(containerHeight.intValue, swipeAwayHeaderHeight.intValue) {
        derivedStateOf {
            with(density) {
                (containerHeight.intValue - swipeAwayHeaderHeight.intValue).toDp() -
                    statusBars.getTop(this).toDp() -
                    displayCutout.getTop(this).toDp() -
                    swipeAwayHeaderMax
            }
        }
    }

    // This becomes true as soon as the list is not at its very top, including partway through the
    // first item.
    val isScrolled = remember {
        derivedStateOf {
            listState.canScrollBackward
        }
    }

    // How far the swipe-away header has been scrolled out, from 0 to 1
    val headerTransition = remember {
        derivedStateOf {
            when {
                !isScrolled.value -> 0f
                // Once the first item is off screen the header is fully out. A height of 0 (not
                // measured yet) also maps to 1 here, so the division below never divides by zero.
                listState.firstVisibleItemIndex > 0 || swipeAwayHeaderHeight.intValue == 0 -> 1f
                else -> (listState.firstVisibleItemScrollOffset.toFloat() / swipeAwayHeaderHeight.intValue)
                    .coerceAtMost(1f)
            }
        }
    }

    // Reading the value here makes this composable recompose while the transition changes.
    // Examples: a transition of 0.95 gives a ratio of (1 - 0.95) / 0.1 = 0.5, a transition of 1
    // gives 0, and anything below 0.9 gives 1.
    val transitionHeaderValue = headerTransition.value
    // Fades out over the last 10 % of the header transition
    val ratio = if (transitionHeaderValue >= 0.9f) {
        (1f - transitionHeaderValue) / 0.1f
    } else {
        1f
    }

    val background = BokaTheme.colors.let { colors ->
        remember(colors, swipeAwayHeaderHeight.intValue) {
            // The gradient ends at the header's measured bottom, so it runs from the secondary to
            // the primary background over exactly the header's height. It is rebuilt only when the
            // theme colors or that height change.
            Brush.verticalGradient(
                listOf(
                    colors.background.secondary,
                    colors.background.primary
                ),
                startY = 0f,
                endY = swipeAwayHeaderHeight.intValue.toFloat()
            )
        }
    }

    // The sticky search header stays opaque until the swipe-away header is 90 % gone, then fades
    // to fully transparent.
    val headerColor = BokaTheme.colors.background.primary.copy(alpha = ratio)

    // This is true only past the first item and while no user navigation is pending.
    val showScrollToTop = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0 && state.userDrivenNavigation == null
        }
    }

    // The container's placed height in pixels feeds headerSize.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .onPlaced { containerHeight.intValue = it.size.height }
    ) {
        // Bottom padding is the large spacing, extended by menuBarContentPadding.
        LazyScaffold(
            listState = listState,
            contentPadding = PaddingValues(bottom = BokaTheme.spacing.large).menuBarContentPadding(),
        ) {
            // The mutable height holder is passed down so the header item can write its measured
            // size back into this screen's derived states.
            dealsContent(
                uiState = state,
                listState = listState,
                viewModel = viewModel,
                topHeaderHeightDp = topHeaderHeightDp,
                headerBackground = background,
                headerAlpha = ratio,
                headerColor = headerColor,
                swipeAwayHeaderHeight = swipeAwayHeaderHeight,
                headerTransition = headerTransition,
                showScrollToTop = showScrollToTop,
                headerSize = headerSize,
                navigateToSearchFields = navigateToSearchFields,
                openFilterDialog = openFilterDialog,
                openSortDialog = openSortDialog,
                navigateToMapResult = navigateToMapResult,
            )
        }
    }

    if (state.userDrivenNavigation != null) {
        // The effect is keyed on the navigation value, so it runs once for each new value. It is
        // skipped entirely while nothing is pending.
        LaunchedEffect(state.userDrivenNavigation) {
            when (val navigation = state.userDrivenNavigation) {
                // The booking flow's Boolean is true only for employee selection and false for
                // confirming the selected services.
                SearchUserNavigation.GoToSelectEmployee -> navigateToBookingFlow(true)
                is SearchUserNavigation.GoToConfirmSelectedServices -> navigateToBookingFlow(false)
                is SearchUserNavigation.AskUserToLogin -> openAskToLoginDialog(null)
                is SearchUserNavigation.GoToPlacePage -> navigateToPlacePage(
                    navigation.searchResult
                )

                is SearchUserNavigation.OpenUrl -> openUrl(navigation.url)
                null -> Unit
                is SearchUserNavigation.ScrollToTop -> {
                    // When the list is already at the header, this only resets the offset within
                    // it. Otherwise it jumps to index 1, the sticky search header, so the
                    // swipe-away header stays scrolled out and the results start right under the
                    // search fields.
                    if (listState.firstVisibleItemIndex == 0) {
                        listState.scrollToItem(0)
                    } else {
                        listState.scrollToItem(1)
                    }
                }
            }
            // This runs after the branch finishes, including after the suspending scroll has
            // completed.
            viewModel.onUserNavigationHandled()
        }
    }

    // Only the association dialog is shown here; dismissing it goes back through the view model.
    when (val dialog = state.dialogToShow) {
        is SearchDialogs.AssociationDialog -> SearchAssociationInfoDialog(
            dialog.placeDetails,
            dialog.associations,
            openUrl,
            viewModel::dismissDialog
        )

        null -> Unit
    }

    // This reruns only when isScrolled flips, passing true while the list is at its top.
    LaunchedEffect(isScrolled.value) {
        updateStatusBarColors(!isScrolled.value)
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }

    // On stop the at-top style is restored whatever the scroll position is.
    LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
        updateStatusBarColors(true)
    }

    // Pagination is composed only while the state holds a next page token, and reaching the bottom
    // asks the view model for more.
    if (state.nextPageToken != null) {
        BottomPagination(lazyListState = listState, onBottomReached = { viewModel.fetchMore() })
    }
}

/**
 * The deals list: the swipe-away header (its measured height drives the header fade), the search
 * header pinned under it (search fields, filter, sort, map), then the results.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.dealsContent(
    uiState: SearchUiState,
    listState: LazyListState,
    viewModel: SearchViewModel,
    topHeaderHeightDp: Dp,
    headerBackground: Brush,
    headerAlpha: Float,
    headerColor: Color,
    swipeAwayHeaderHeight: MutableIntState,
    headerTransition: State<Float>,
    showScrollToTop: State<Boolean>,
    headerSize: State<Dp>,
    navigateToSearchFields: () -> Unit,
    openFilterDialog: () -> Unit,
    openSortDialog: () -> Unit,
    navigateToMapResult: (SearchParams) -> Unit,
) {
    // This item sits at index 0, and the ScrollToTop handling relies on that index. Its measured
    // pixel height drives headerTransition, the gradient's end and headerSize.
    item(key = "deals-header") {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(topHeaderHeightDp)
                .background(headerBackground)
                .onSizeChanged { swipeAwayHeaderHeight.intValue = it.height }
        )
    }
    // This header sits at index 1. It stays pinned at the top once the item above has scrolled
    // out.
    stickyHeader(key = "searchHeader") {
        // Its background is headerColor, so it fades as the swipe-away header finishes leaving.
        // Map opens with the current search params.
        SearchHeader(
            uiState.searchParams,
            0f,
            openFilterDialog,
            openSortDialog,
            { navigateToMapResult(uiState.searchParams) },
            navigateToSearchFields,
            viewModel::resetSearchTerm,
            Modifier
                .fillMaxWidth()
                .background(headerColor)
                .padding(top = BokaTheme.spacing.medium),
        )
    }
    // Result, banner and association tag clicks go straight to the view model rather than to the
    // screen's callbacks.
    searchResults(
        uiState = uiState,
        searchBarHeight = 0,
        keyboardHeight = 0,
        navigateToAutoComplete = navigateToSearchFields,
        navigateToPlaceDetails = viewModel::onPlaceClicked,
        onBannerClicked = viewModel::onBannerClicked,
        onAssociationTagClick = viewModel::showAssociationDialog,
    )
}

/**
 * Content of the Deals tab: a nav host that starts on the deals results route (the route of
 * [SearchNavigationRoutes.routes]) and reports every destination change. A result opens its place
 * page and a link opens through the main view model; Map opens the results' map (the search
 * graph's "search/results/map"); the filter and sort sheets and the login's question are shown over
 * the list, as over the results screen's.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DealsScreenContentEntry(
    viewModel: SearchViewModel,
    onNavigationDestinationChanged: (NavDestination) -> Unit,
    openLocationSettings: () -> Unit,
) {
    // The cast throws ClassCastException unless the composition is hosted in a FragmentActivity.
    // The activity's fragment manager is used for keyword search, booking and login.
    val activity = LocalContext.current as FragmentActivity
    val mainViewModel = activity.obtainMainViewModel()
    val navController = rememberNavController()
    // A non-null value shows the matching modal over the nav host, and dismissing it sets the
    // value back to null.
    var sheet by remember { mutableStateOf<SearchModalDestinations?>(null) }
    // first() throws NoSuchElementException if the routes list is empty.
    val route = SearchNavigationRoutes.routes.first()
    // The list and its map open a result's place page alike.
    val openPlace: (PlaceSearchResult) -> Unit = { result ->
        mainViewModel.openedPlaceEvent.value = PlaceArgs(
            id = result.place.id,
            place = result.place,
            startingPoint = BookingFlowStartingPoint.SistaMinuten,
            monetizeStartingPoint = BookingMonetizeStartingPoint.DealsSearchResult(
                viewModel.uiState.searchParams.searchTerm.orEmpty()
            ),
            raketenId = result.metadata.raketenId,
            isSistaminuten = true,
            searchParams = viewModel.uiState.searchParams,
        )
    }
    NavHost(navController, startDestination = route) {
        // The deals list is the start destination, and its Map button navigates within this same
        // controller.
        composable(route) {
            DealsScreen(
                viewModel = viewModel,
                openFilterDialog = { sheet = SearchModalDestinations.FilterSheet },
                openSortDialog = { sheet = SearchModalDestinations.SortModeSheet },
                navigateToSearchFields = { viewModel.openKeywordSearch(activity.supportFragmentManager, mainViewModel) },
                navigateToPlacePage = openPlace,
                openUrl = { mainViewModel.openUrl(Uri.parse(it)) },
                navigateToBookingFlow = activity.supportFragmentManager::startBookingFlow,
                navigateToMapResult = { navController.navigate("search/results/map") },
                openAskToLoginDialog = { sheet = SearchModalDestinations.AskToLoginDialog(it) },
                // Scrolled down the bars take the light-dark style; at the top (and when the tab stops) the usual one.
                updateStatusBarColors = { ActionDispatcher(0, mainViewModel)(!it) },
            )
        }
        // The map destination gets the same view model and openPlace, so a result opened from the
        // map leads to the same place page as one opened from the list.
        searchResultsMap(viewModel, navController, openPlace)
    }
    sheet?.let {
        // Login from a sheet opens through the activity's fragment manager, and the trailing
        // lambda closes the sheet.
        ModalNavHost(
            it, viewModel, { origin -> LoginScreenStarter.showLogin(activity.supportFragmentManager, origin) }, openLocationSettings,
        ) { sheet = null }
    }
    // Destination changes in this nav controller are reported to the caller.
    OnDestinationChanged(navController, onNavigationDestinationChanged)
}

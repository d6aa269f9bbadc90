/*
 * Renders the search results page from a SearchViewModel's state and routes its events outward.
 * SearchScreen reads uiState and passes it, along with view-model callbacks and the caller's
 * lambdas, to SearchScreenContent, which draws the header and then either a skeleton or the
 * results. One-shot navigation requests in uiState.userDrivenNavigation run inside a
 * LaunchedEffect and are then reported back to the model. A dialog and bottom pagination are drawn
 * on top from the same state, and one list state is shared by the list, the scroll-to-top action
 * and pagination.
 */
package se.soltador.app.feature.search.serp

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.SearchAssociationInfoDialog
import se.soltador.app.common.ui.composeui.misc.BottomPagination
import se.soltador.app.feature.search.shared.SkeletonList
import se.soltador.app.feature.search.shared.ui.SearchHeader
import se.soltador.app.feature.search.shared.ui.searchResults
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.app.feature.search.shared.SearchDialogs
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.SearchUserNavigation
import se.soltador.app.feature.search.shared.SearchViewModel
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Connects the view model to the stateless content and turns the state's navigation, dialog and
 * paging fields into side effects and overlays.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchScreen(
    model: SearchViewModel,
    openFilterDialog: () -> Unit,
    openSortDialog: () -> Unit,
    navigateToSearchFields: () -> Unit,
    navigateToPlacePage: (PlaceSearchResult) -> Unit,
    openUrl: (url: String) -> Unit,
    navigateToBookingFlow: (withPickEmployee: Boolean) -> Unit,
    navigateToMapResult: (searchParams: SearchParams?) -> Unit,
    navigateBack: () -> Unit,
    openAskToLoginDialog: (loginFlowOrigin: LoginScreenStarter.LoginFlowOrigin?) -> Unit,
) {
    val uiState = model.uiState
    // The remembered list state keeps its scroll position across recompositions, and the same
    // instance must reach the list, ScrollToTop and BottomPagination, otherwise they would act on
    // different lists.
    val searchResultListState = rememberLazyListState()

    // onPlaceClick is wired to showAssociationDialog and onPlaceDetails to onPlaceClicked, so the
    // parameter names do not match the actions they trigger.
    SearchScreenContent(
        uiState = uiState,
        listState = searchResultListState,
        onBannerClick = model::onBannerClicked,
        onPlaceClick = model::showAssociationDialog,
        onResetSearchTerm = model::resetSearchTerm,
        onFilterClick = openFilterDialog,
        onSortClick = openSortDialog,
        onMapResult = navigateToMapResult,
        onSearchFieldsClick = navigateToSearchFields,
        onBack = navigateBack,
        onPlaceDetails = model::onPlaceClicked,
    )

    // Navigation events from user input
    val userAction = uiState.userDrivenNavigation
    if (userAction != null) {
        // Because the effect is keyed on the action, it starts again only when a different
        // navigation value arrives, and recompositions with an equal value do not repeat the
        // navigation.
        LaunchedEffect(userAction) {
            when (userAction) {
                // The Boolean tells the booking flow whether to start with employee selection:
                // true here, and false for confirming selected services.
                SearchUserNavigation.GoToSelectEmployee -> navigateToBookingFlow(true)
                is SearchUserNavigation.GoToConfirmSelectedServices -> navigateToBookingFlow(false)
                is SearchUserNavigation.AskUserToLogin -> openAskToLoginDialog(null)
                is SearchUserNavigation.GoToPlacePage -> navigateToPlacePage(userAction.searchResult)
                is SearchUserNavigation.OpenUrl -> openUrl(userAction.url)
                is SearchUserNavigation.ScrollToTop -> searchResultListState.scrollToItem(0, 0)
            }
            // This runs after the when, so for ScrollToTop the model is told only once the
            // suspending scroll has finished.
            model.onUserNavigationHandled()
        }
    }

    // A null dialog draws nothing, so closing works by the model replacing dialogToShow with null
    // through dismissDialog.
    when (val dialog = uiState.dialogToShow) {
        is SearchDialogs.AssociationDialog -> {
            SearchAssociationInfoDialog(
                placeDetails = dialog.placeDetails,
                associations = dialog.associations,
                onOpenUrl = openUrl,
                onDismiss = model::dismissDialog,
            )
        }

        null -> Unit
    }

    // Pagination is attached only while a next-page token exists, so reaching the bottom of the
    // last page fetches nothing more.
    if (uiState.nextPageToken != null) {
        BottomPagination(
            lazyListState = searchResultListState,
            onBottomReached = model::fetchMore,
        )
    }
}

/**
 * Holds no state of its own: everything comes from uiState and listState, and each interaction is
 * passed up through the lambdas.
 */
@Composable
private fun SearchScreenContent(
    uiState: SearchUiState,
    listState: LazyListState,
    onBannerClick: (BannerData) -> Unit,
    onPlaceClick: (PlaceSearchResult) -> Unit,
    onResetSearchTerm: () -> Unit,
    onFilterClick: () -> Unit,
    onSortClick: () -> Unit,
    onMapResult: (SearchParams?) -> Unit,
    onSearchFieldsClick: () -> Unit,
    onBack: () -> Unit,
    onPlaceDetails: (PlaceSearchResult) -> Unit,
) {
    // Only INITIAL_LOADING swaps the list for a skeleton, and any other LoadingState value renders
    // the results.
    val isInitialLoading = uiState.loadingState == LoadingState.INITIAL_LOADING
    LazyScaffold(
        topBar = {
            // The map callback is wrapped together with the current uiState, so the map opens with
            // the current search params.
            SearchHeader(
                uiState.searchParams,
                0f,
                onFilterClick,
                onSortClick,
                { onMapResult(uiState.searchParams) },
                onSearchFieldsClick,
                onResetSearchTerm,
                Modifier
                    .fillMaxWidth()
                    .background(BokaTheme.colors.background.primary, RectangleShape)
                    .statusBarsPadding()
                    .padding(top = BokaTheme.spacing.medium),
                Icons.Arrows.back,
                stringResource(R.string.generic_back),
                onBack,
            )
        },
        listState = listState,
        contentPadding = PaddingValues(bottom = BokaTheme.spacing.contentPadding),
    ) {
        if (isInitialLoading) {
            // The fixed key keeps the skeleton a single stable item while the initial load lasts.
            item(key = "loading") { SkeletonList() }
        } else {
            // onSearchFieldsClick serves both the header and the results' auto-complete entry, and
            // association tags go to onPlaceClick while place rows go to onPlaceDetails.
            searchResults(
                uiState = uiState,
                searchBarHeight = 0,
                keyboardHeight = 0,
                navigateToAutoComplete = onSearchFieldsClick,
                navigateToPlaceDetails = onPlaceDetails,
                onBannerClicked = onBannerClick,
                onAssociationTagClick = onPlaceClick,
            )
        }
    }
}

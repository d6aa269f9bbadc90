package se.soltador.app.feature.search.serp

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import se.soltador.app.common.ui.composeui.SearchAssociationInfoDialog
import se.soltador.app.common.ui.composeui.misc.BottomPagination
import se.soltador.app.feature.search.deals.SearchListStateCallback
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
    // One state is shared by the list, ScrollToTop and BottomPagination, so all three act on the
    // same scroll position.
    val searchResultListState = rememberLazyListState()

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
        // Keyed on the event, so an equal value arriving again does not relaunch it, and a new
        // value cancels a run still in progress.
        LaunchedEffect(userAction) {
            when (userAction) {
                // The employee step is matched by equality and passes true; the confirm-services
                // step passes false.
                SearchUserNavigation.GoToSelectEmployee -> navigateToBookingFlow(true)
                is SearchUserNavigation.GoToConfirmSelectedServices -> navigateToBookingFlow(false)
                is SearchUserNavigation.AskUserToLogin -> openAskToLoginDialog(null)
                is SearchUserNavigation.GoToPlacePage -> navigateToPlacePage(userAction.searchResult)
                is SearchUserNavigation.OpenUrl -> openUrl(userAction.url)
                is SearchUserNavigation.ScrollToTop -> searchResultListState.scrollToItem(0, 0)
            }
            // Runs only after the navigation call returns; if the effect is cancelled while
            // scrollToItem is suspended, this is skipped.
            model.onUserNavigationHandled()
        }
    }

    when (val dialog = uiState.dialogToShow) {
        is SearchDialogs.AssociationDialog -> {
            SearchAssociationInfoDialog(
                placeDetails = dialog.placeDetails,
                associations = dialog.associations,
                onOpenUrl = openUrl,
                onDismiss = model::dismissDialog,
            )
        }

        // No dialog is composed when dialogToShow is null.
        null -> Unit
    }

    // Pagination is composed only while a next-page token exists, so fetchMore is never requested
    // for a null token.
    if (uiState.nextPageToken != null) {
        BottomPagination(
            lazyListState = searchResultListState,
            onBottomReached = model::fetchMore,
        )
    }
}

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
    // Items are spaced by half the content padding.
    val itemSpacing = BokaTheme.spacing.contentPadding / 2
    // Only INITIAL_LOADING shows the refresh indicator; other loading states leave the list as it
    // is.
    val isInitialLoading = uiState.loadingState == LoadingState.INITIAL_LOADING
    LazyScaffold(
        topBar = {
            SerpContentLambda(
                uiState = uiState,
                onFilterClick = onFilterClick,
                onSortClick = onSortClick,
                onMapResult = onMapResult,
                onSearchFieldsClick = onSearchFieldsClick,
                onResetSearchTerm = onResetSearchTerm,
                onBack = onBack,
            )
        },
        state = remember(uiState, listState) { SearchListStateCallback(uiState, listState) },
        listState = listState,
        isRefreshing = isInitialLoading,
        paddingValues = PaddingValues(bottom = BokaTheme.spacing.contentPadding),
        loadingContent = { SearchResultsLoading() },
        listLambda = {
            SearchScreenListItems(
                uiState = uiState,
                onSearchFieldsClick = onSearchFieldsClick,
                onDetailsRender = onPlaceDetails,
                onBannerClick = onBannerClick,
                onPlaceClick = onPlaceClick,
                itemSpacing = itemSpacing,
            )
        }
    )
}

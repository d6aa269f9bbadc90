/*
 * Shows the user's bundles on two swipeable pages, active and inactive, each with a list of bundle
 * cards or an empty state. BundlesScreen reads uiState from BundlesViewModel and passes each page
 * its bundles, the loading state and the id of the bundle whose booking is in progress to
 * BundlesList, which builds one BundleCard per booking. Tapping a tab either animates the pager to
 * that page or, if that tab is already selected, scrolls its list back to the top. One-shot flags
 * in uiState for navigation and error snackbars are handled in LaunchedEffect blocks, which clear
 * the flags on the model after acting.
 */
package se.soltador.app.screen.account.myaccount.bundles

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.BundleState
import se.soltador.design.components.Card
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.PullToRefresh
import se.soltador.design.components.skeleton.SkeletonCardDefault
import se.soltador.design.components.tabs.AppTabBar
import se.soltador.design.components.tabs.TabConfig
import se.soltador.design.components.toolbar.AppHeaderWithNavigation
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaLazyColumn
import se.soltador.design.theme.BokaScaffold
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Wraps BundleCardContent in a clickable Card with medium padding, so a tap anywhere on the card
 * calls onClick while the book-time action is passed down separately.
 */
@Composable
fun BundleCard(
    placeName: String,
    isPlaceActive: Boolean,
    state: BundleState?,
    name: String,
    durationLabel: String?,
    priceLabel: String,
    originalPriceLabel: String?,
    leftToUse: Int,
    quantity: Int,
    validity: String?,
    imageUrl: String?,
    onClick: () -> Unit,
    onBookTime: () -> Unit,
    isBookTimeLoading: Boolean,
    modifier: Modifier,
) {
    Card(
        modifier = modifier.clickable(onClick = onClick),
        contentPadding = PaddingValues(BokaTheme.spacing.medium),
    ) {
        // Arguments are positional and in a different order from this function's parameters.
        // Several neighbours share a type (String or String?, Int and Int), so a swapped pair
        // would still compile. The order must track BundleCardContent's signature exactly.
        BundleCardContent(
            imageUrl,
            state,
            placeName,
            name,
            durationLabel,
            priceLabel,
            originalPriceLabel,
            leftToUse,
            quantity,
            validity,
            isPlaceActive,
            onBookTime,
            isBookTimeLoading
        )
    }
}

/**
 * Shows the given title and description with one call-to-action button, labelled from
 * bundle_empty_state_cta, that calls onAction.
 */
@Composable
fun BundlesEmptyState(
    title: String,
    description: String,
    onAction: () -> Unit,
    modifier: Modifier,
) {
    EmptyState(
        title,
        description,
        modifier,
        action = EmptyStateWithAction(stringResource(R.string.bundle_empty_state_cta), onAction)
    )
}

/**
 * Chooses between a lazy list of cards and the empty state, based only on whether bundles is
 * empty. It is used for both pages with different texts and list states.
 */
@Composable
fun BundlesList(
    bundles: List<BundleBooking>,
    emptyTitle: String,
    emptyDescription: String,
    loadingState: LoadingState,
    listState: LazyListState,
    onBundleClick: (Int) -> Unit,
    onBookTime: (Int) -> Unit,
    onEmptyAction: () -> Unit,
    bookTimeLoadingId: Int?,
) {
    // A null list from the model reaches here as empty, because the caller applies orEmpty, so it
    // shows the empty state.
    if (bundles.isNotEmpty()) {
        // Pull-to-refresh is disabled here because the whole pager is already wrapped in
        // PullToRefresh by BundlesScreen. The skeleton appears only for INITIAL_LOADING.
        BokaLazyColumn(
            state = listState,
            contentPadding = PaddingValues(vertical = BokaTheme.spacing.large),
            pullToRefreshEnabled = false,
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            loadingContent = { SkeletonCardDefault() },
            isLoading = loadingState == LoadingState.INITIAL_LOADING,
        ) {
            // Keying by id keeps each item's remembered throttled click attached to its bundle
            // when the list is refreshed or reordered. Compose lazy lists reject duplicate keys,
            // so ids must be unique within one list.
            items(bundles, key = { it.id }) { booking ->
                // Throttled so that repeated taps do not open the bundle more than once
                val onClick = rememberThrottledClick { onBundleClick(booking.id) }
                // Only the card whose id equals bookTimeLoadingId shows the loading state. For
                // example, with bookTimeLoadingId = 7, only booking 7 is marked loading, and null
                // marks none.
                BundleCard(
                    placeName = booking.placeName,
                    isPlaceActive = booking.isPlaceActive,
                    state = booking.state,
                    name = booking.name,
                    durationLabel = booking.durationLabel,
                    priceLabel = booking.priceLabel,
                    originalPriceLabel = booking.originalPriceLabel,
                    leftToUse = booking.leftToUse,
                    quantity = booking.quantity,
                    validity = booking.validity,
                    imageUrl = booking.imageUrl,
                    onClick = onClick,
                    onBookTime = { onBookTime(booking.id) },
                    isBookTimeLoading = bookTimeLoadingId == booking.id,
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
                )
            }
        }
    } else {
        // Shown instead of the list whenever the list is empty. The action opens bundle search
        // through onEmptyAction.
        BundlesEmptyState(
            emptyTitle,
            emptyDescription,
            onEmptyAction,
            Modifier.padding(horizontal = BokaTheme.spacing.xLarge, vertical = BokaTheme.spacing.xl3)
        )
    }
}

/**
 * onSelected receives the bundle id of a tapped card. navigateToBookingFlow receives true when the
 * booking flow should open at the employee picker.
 */
@Composable
fun BundlesScreen(
    onBack: () -> Unit,
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateToBundleSearch: () -> Unit,
    onSelected: (Int) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    model: BundlesViewModel = viewModel(),
) {
    // Delegating to the property reference makes every read of uiState go to model.uiState. Reads
    // inside the LaunchedEffect blocks below therefore see the current value rather than a copy
    // taken at composition.
    val uiState by model::uiState
    val coroutineScope = rememberCoroutineScope()
    // Page 0 is active bundles and page 1 is inactive. This count must agree with the page == 0
    // check in the pager and with the index mapping in onTabSelected.
    val pagerState = rememberPagerState(pageCount = { 2 })
    // The list states are remembered here, outside the pager, so the onTabSelected callback can
    // scroll them and each page keeps its scroll position.
    val activeBundlesListState = rememberLazyListState()
    val nonActiveBundlesListState = rememberLazyListState()
    BokaScaffold(
        topBar = {
            BundlesTopBar(
                onBack = onBack,
                tabs = uiState.tabs,
                selectedTabIndex = pagerState.currentPage,
                onTabSelected = { index ->
                    coroutineScope.launch {
                        if (index == pagerState.currentPage) {
                            // Selecting the current tab again scrolls its list back to the top
                            val listState = when (index) {
                                0 -> activeBundlesListState
                                1 -> nonActiveBundlesListState
                                else -> null
                            }
                            // An index outside 0 and 1 maps to null, so reselecting it does
                            // nothing.
                            listState?.scrollToItem(0, 0)
                        } else {
                            pagerState.animateScrollToPage(index)
                        }
                    }
                }
            )
        },
        loadingContent = { BundlesSkeleton() },
        isLoading = uiState.loadingState == LoadingState.INITIAL_LOADING,
    ) {
        // An error replaces the whole pager with a retry state that calls model.tryAgain.
        if (uiState.hasError) {
            EmptyState(
                stringResource(R.string.oops),
                stringResource(R.string.generic_error_message_try_again),
                action = EmptyStateWithAction(stringResource(R.string.try_again), model::tryAgain)
            )
        } else {
            // The spinner appears only for PULL_TO_REFRESH. The first load is instead covered by
            // the scaffold's BundlesSkeleton through isLoading.
            PullToRefresh(
                isRefreshing = uiState.loadingState == LoadingState.PULL_TO_REFRESH,
                onRefresh = model::pullToRefresh,
                modifier = Modifier.fillMaxSize().weight(1f),
            ) {
                HorizontalPager(state = pagerState) { page ->
                    if (page == 0) {
                        BundlesList(
                            bundles = uiState.activeBundles.orEmpty(),
                            emptyTitle = stringResource(R.string.bundles_active_empty_title),
                            emptyDescription = stringResource(R.string.bundles_active_empty_description),
                            loadingState = uiState.loadingState,
                            listState = activeBundlesListState,
                            onBundleClick = onSelected,
                            onBookTime = model::bookWithBundle,
                            onEmptyAction = navigateToBundleSearch,
                            bookTimeLoadingId = uiState.bookTimeLoadingId,
                        )
                    } else {
                        BundlesList(
                            bundles = uiState.inactiveBundles.orEmpty(),
                            emptyTitle = stringResource(R.string.bundles_inactive_empty_title),
                            emptyDescription = stringResource(R.string.bundles_inactive_empty_description),
                            loadingState = uiState.loadingState,
                            listState = nonActiveBundlesListState,
                            onBundleClick = onSelected,
                            onBookTime = model::bookWithBundle,
                            onEmptyAction = navigateToBundleSearch,
                            bookTimeLoadingId = uiState.bookTimeLoadingId,
                        )
                    }
                }
            }
        }
    }
    // LaunchedEffect(Unit) runs once while either flag is set. Clearing the flags removes the
    // effect from composition, so setting a flag again launches a new one and navigation is not
    // repeated on recomposition.
    if (uiState.goToBookingFlow || uiState.goToBookingFlowEmployeePicker) {
        LaunchedEffect(Unit) {
            navigateToBookingFlow(uiState.goToBookingFlowEmployeePicker)
            // bookTimeLoadingId is cleared along with the flags so the card that started the
            // booking stops showing its loading state.
            model.uiState = model.uiState.copy(
                goToBookingFlow = false,
                goToBookingFlowEmployeePicker = false,
                bookTimeLoadingId = null
            )
        }
    }
    if (uiState.isSnackbarError) {
        // The context is read during composition because composition locals cannot be read inside
        // the coroutine. The message is then resolved once the effect runs.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
            // Clearing the flag removes this effect, so each error raised by the model produces
            // one snackbar.
            model.uiState = model.uiState.copy(isSnackbarError = false)
        }
    }
    // Runs model.onCreate when the lifecycle reaches ON_CREATE, which starts the data the screen
    // shows.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.onCreate()
    }
}

/**
 * The screen title with a back arrow, above the active and inactive tabs.
 */
@Composable
private fun BundlesTopBar(
    onBack: () -> Unit,
    tabs: List<TabConfig>,
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Column {
        AppHeaderWithNavigation(stringResource(R.string.profile_bundles), ToolbarNavigationType.BACK, onBack)
        // selectedTabIndex follows the pager's currentPage, so swiping between pages also moves
        // the highlighted tab. The tabs themselves come from uiState.
        AppTabBar(tabs, selectedTabIndex, onTabSelected, scrollable = false)
    }
}

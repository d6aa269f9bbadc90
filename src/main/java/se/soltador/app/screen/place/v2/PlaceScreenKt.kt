/*
 * Draws a place's detail screen with Compose and sends the view model's one-shot events out
 * through caller-supplied callbacks. PlaceScreen reads PlaceViewModel.uiState and draws a toolbar
 * over a lazy list that shares one LazyListState. It then runs effects for navigation events,
 * snackbar messages and scroll-driven tab selection, and each effect writes back through
 * setUiState to clear its event or update the selected tab. ModalNavHost turns the current dialog
 * destination into a dialog whose actions call back into the view model. PlaceDetailsSection
 * builds the gallery-and-info header from a place.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import kotlinx.coroutines.flow.distinctUntilChanged
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.account.login.v2.welcome.AskToLoginDialog
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.allreviews.AllReviewsModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.v2.model.PlaceUserNavigation
import se.soltador.app.screen.place.v2.model.PlaceViewModel
import se.soltador.app.screen.place.v2.ui.AddFavoriteDialog
import se.soltador.app.screen.place.v2.ui.AddToWaitlistDialog
import se.soltador.app.screen.place.v2.ui.PlaceImageGallery
import se.soltador.app.screen.place.v2.ui.PlaceInfoItem
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme

/**
 * Stacks an optional image gallery above the info block in a centered column. The caller's
 * modifier applies only to the outer column, and both children fill its width.
 */
@Composable
internal fun PlaceDetailsSection(
    place: PartialPlaceDetails,
    address: PartialAddress?,
    ratingInfo: RatingInfo?,
    onShowImages: (Int) -> Unit,
    onClickCall: () -> Unit,
    onClickPlace: () -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With no images the gallery is left out entirely, so the info item moves to the top of
        // the column.
        if (place.images.isNotEmpty()) {
            PlaceImageGallery(
                images = place.images,
                onShowImages = onShowImages,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Always drawn; address and ratingInfo may be null and are passed on unchanged.
        PlaceInfoItem(
            name = place.name,
            address = address,
            subtitle = place.subtitle,
            ratingInfo = ratingInfo,
            onClickCall = onClickCall,
            onClickPlace = onClickPlace,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Picks one dialog per PlaceModalDestinations case. Dismissal is left to the caller's onDismiss,
 * which is separate from each dialog's action.
 */
@Composable
internal fun ModalNavHost(
    destination: PlaceModalDestinations,
    model: PlaceViewModel,
    onDismiss: () -> Unit,
) {
    when (destination) {
        is PlaceModalDestinations.AddToFavoriteDialog -> {
            // Shows an empty name while uiState.place is still null. The favorite action goes
            // straight to the view model by method reference.
            AddFavoriteDialog(
                placeName = model.uiState.place?.name ?: "",
                onClickAddFavorite = model::toggleFavorite,
                onDismiss = onDismiss,
            )
        }

        is PlaceModalDestinations.AskToLoginDialog -> {
            // On login, the destination's initiator is handed to the view model first, and only
            // then is the dialog dismissed.
            AskToLoginDialog(
                onClickLogin = {
                    model.onLoginClicked(destination.initiator)
                    onDismiss()
                },
                onDismiss = onDismiss,
            )
        }

        is PlaceModalDestinations.AddToWaitlistDialog -> {
            // Everything shown comes from the destination rather than uiState, so the slot passed
            // to addToWaitlist is the same slot the dialog displays.
            AddToWaitlistDialog(
                placeName = destination.name,
                timezone = destination.timezone,
                slot = destination.slot,
                backLabel = null,
                isWaitlistEligible = destination.isWaitlistEligible,
                onClickDone = { model.addToWaitlist(destination.slot) },
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Handles no navigation itself: every route leaves through a lambda, and view model events are
 * translated into those calls below.
 */
@Composable
internal fun PlaceScreen(
    viewModel: PlaceViewModel,
    navigateToReviews: (allReviewsArguments: AllReviewsModel) -> Unit,
    navigateToBookingFlow: (comingFromOnboning: Boolean) -> Unit,
    navigateEmployeeDetails: (args: EmployeeDetailsModel) -> Unit,
    navigateToServiceDetails: (args: ServiceDescriptionModel) -> Unit,
    navigateToSelectService: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToBundleDetails: (model: PlaceBundleDetailsModel) -> Unit,
    goToMediaGallery: (args: MediaGalleryModel) -> Unit,
    navigateToLoginScreen: () -> Unit,
    navigateBack: () -> Unit,
    shareLink: (String) -> Unit,
    callNumber: (String) -> Unit,
    sendEmail: (String) -> Unit,
    openUrl: (String) -> Unit,
    openMap: (MapPlaceModel) -> Unit,
    openOtherPlace: (PartialPlaceDetails) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    // Captured during composition and handed to the toolbar content, which runs outside this
    // scope.
    val context = LocalContext.current
    val uiState = viewModel.uiState
    // This one list state is shared by the LazyColumn, the ScrollToItem handler and the tab-sync
    // effect.
    val listState = rememberLazyListState()
    val toolbarBackgroundColor = BokaTheme.colors.surface

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .background(toolbarBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keeps the toolbar content invisible (0) until all content has loaded, then fades it to 1
        // over 600 ms.
        val toolbarAlpha by animateFloatAsState(
            targetValue = if (uiState.hasLoadedAllContent) 1f else 0f,
            animationSpec = tween(600),
        )

        // Holds content at half opacity until loading finishes. The 0.2 damping ratio is well
        // under 1, so the spring overshoots and oscillates before settling at 1.
        val contentLoadedAlpha by animateFloatAsState(
            targetValue = if (uiState.hasLoadedAllContent) 1f else 0.5f,
            animationSpec = spring(dampingRatio = 0.2f),
        )

        // Toolbar section
        Toolbar(
            title = uiState.place?.name ?: "",
            navigationType = ToolbarNavigationType.BACK,
            onNavigationClick = navigateBack,
            content = {
                PlaceToolbarContent(
                    model = viewModel,
                    toolbarAlpha = toolbarAlpha,
                    contentLoadedAlpha = contentLoadedAlpha,
                    uiState = uiState,
                    shareLink = shareLink,
                    context = context,
                )
            },
        )
        // End of toolbar section

        val screenPadding = WindowInsets.systemBars.asPaddingValues()

        // Scrolling is blocked only during INITIAL_LOADING, so the user cannot move the list
        // before its first content arrives.
        LazyColumn(
            state = listState,
            contentPadding = screenPadding,
            userScrollEnabled = uiState.loadingState != LoadingState.INITIAL_LOADING,
        ) {
            // Content Section
            placeLazyContent(
                uiState = uiState,
                openMap = openMap,
                openOtherPlace = openOtherPlace,
                model = viewModel,
                callNumber = callNumber,
                sendEmail = sendEmail,
                openUrl = openUrl,
                navigateToReviews = navigateToReviews,
                goToMediaGallery = goToMediaGallery,
            )
            // End of content section
        }
    }

    // Handle navigation
    uiState.userDrivenNavigation?.let { navEvent ->
        LaunchedEffect(navEvent) {
            // The effect is keyed on the event, so each distinct event runs once. After the branch
            // runs, userDrivenNavigation is cleared so the event does not fire again on
            // recomposition.
            when (navEvent) {
                is PlaceUserNavigation.GoToSelectEmployee -> {
                    // Both booking branches open the same flow and differ only in the
                    // comingFromOnboning flag: true here, false for GoToConfirmSelectedServices.
                    navigateToBookingFlow(true)
                }

                is PlaceUserNavigation.GoToConfirmSelectedServices -> {
                    navigateToBookingFlow(false)
                }

                is PlaceUserNavigation.GoToEmployeeDetails -> {
                    navigateEmployeeDetails(navEvent.args)
                }

                is PlaceUserNavigation.GoToServiceDetails -> {
                    navigateToServiceDetails(navEvent.args)
                }

                is PlaceUserNavigation.GoToSelectService -> {
                    navigateToSelectService()
                }

                is PlaceUserNavigation.ScrollToItem -> {
                    // Looks for the item keyed "tabs" among the visible items only. If the header
                    // is scrolled off, it is not found and the offset falls back to 0.
                    val stickyHeader =
                        listState.layoutInfo.visibleItemsInfo
                            .firstOrNull { it.key == "tabs" }
                    // The header's height is passed negated as the scroll offset, or 0 when the
                    // header is not on screen.
                    listState.scrollToItem(
                        navEvent.index,
                        -(stickyHeader?.size ?: 0),
                    )
                }
                is PlaceUserNavigation.GoToCheckout -> {
                    navigateToCheckout()
                }
                is PlaceUserNavigation.GoToBundleDetails -> {
                    navigateToBundleDetails(navEvent.model)
                }

                is PlaceUserNavigation.OpenUrlInCustomTab -> {
                    openUrl(navEvent.url)
                }

                is PlaceUserNavigation.GoToLogin -> {
                    navigateToLoginScreen()
                }
            }

            // Clear navigation state after handling
            viewModel.setUiState(viewModel.uiState.copy(userDrivenNavigation = null))
        }
    }

    // Handle snackbar messages
    uiState.snackBarMessage.let { message ->
        if (message != null) {
            // Keyed on the message, so a different message relaunches the effect. Clearing the
            // message removes it, and the next message starts a new one.
            LaunchedEffect(message) {
                // The effect is keyed on the message text, so an identical text set again while
                // the effect is still in composition will not show a second time.
                showSnackbar(
                    SnackbarData(
                        text = message,
                    ),
                )
                // Clear snackbar message after showing
                if (viewModel.uiState.snackBarMessage == message) {
                    // Clears the message only if it has not changed meanwhile, so a newer message
                    // set during showSnackbar is not wiped. It reads viewModel.uiState fresh
                    // rather than the captured uiState.
                    viewModel.setUiState(viewModel.uiState.copy(snackBarMessage = null))
                }
            }
        }
    }

    // Sync tab selection when the content is scrolled
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this effect starts once and lives as long as the screen.
        // distinctUntilChanged drops layout passes whose visible-item list is equal to the last
        // one.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo }
            .distinctUntilChanged()
            .collect { visibleItems ->
                val firstContentItem = visibleItems.find { it.key != "tabs" }
                // Skips the "tabs" header so it never counts as content. Yields -1 when no content
                // item is visible.
                val firstContentIndex = firstContentItem?.index ?: -1
                val lastVisibleIndex = visibleItems.lastOrNull()?.index ?: -1

                // Find tab whose anchor is within current visible range
                val tabsInfo = viewModel.uiState.tabs.indices.map { index -> viewModel.calculateItemCount(index) }
                // Each tab's calculateItemCount result is used as its anchor index. For example,
                // anchors [2, 10, 25] with items 8..14 visible pick tab 1, because 10 is the first
                // anchor in range.
                val visibleTabIndex = tabsInfo.indexOfFirst { it in firstContentIndex..lastVisibleIndex }

                // With no anchor on screen, the last anchor at or before the first content item is
                // chosen. For example, visible 12..20 against anchors [2, 10, 25] gives tab 1.
                val fallbackIndex =
                    if (visibleTabIndex == -1) {
                        tabsInfo.indexOfLast { it <= firstContentIndex }
                    } else {
                        visibleTabIndex
                    }
                // When the list is empty both indices are -1, so no anchor matches and the
                // selected tab stays as it was.
                if (fallbackIndex != -1) {
                    // Reads viewModel.uiState at collection time, because the uiState captured
                    // when this Unit-keyed effect started would be stale.
                    viewModel.setUiState(viewModel.uiState.copy(selectedTab = fallbackIndex))
                }
            }
    }

    // Composed after the main column whenever a dialog is set. Dismissal always goes through
    // dismissDialog.
    uiState.dialogToShow?.let { dialog ->
        ModalNavHost(
            destination = dialog,
            model = viewModel,
            onDismiss = viewModel::dismissDialog,
        )
    }
}

/*
 * Builds the place details screen in Compose. PlaceScreen reads the view model's state and wraps
 * its methods in remembered callbacks. It passes both to PlaceScreenContent, which lays out a top
 * bar, a lazy list and a floating error footer, and wraps them in pull to refresh once the first
 * load is over. User actions go back to the view model, which writes a new uiState. PlaceScreen
 * then reacts to three fields of that state: userDrivenNavigation starts a navigation effect,
 * dialogToShow opens ModalNavHost, and snackBarMessage shows a snackbar. ModalNavHost itself sets
 * userDrivenNavigation through uiState.copy to ask for the login or permission screens, which
 * closes that loop.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import java.time.LocalDate
import se.soltador.app.common.model.AuthoredReview
import se.soltador.app.common.model.Bundle
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.account.login.welcome.AskToLoginDialog
import se.soltador.app.screen.bookings.mybookings.waitlist.MissingWaitlistPermissionDialog
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.DailyScheduleSlot
import se.soltador.app.screen.place.details.ui.AddFavoriteDialog
import se.soltador.app.screen.place.details.ui.AddToWaitlistDialog
import se.soltador.app.screen.place.details.ui.PlaceHeader
import se.soltador.app.screen.place.details.ui.PlaceImageGallery
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.design.components.PullToRefresh
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.model.RatingInfo
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Picks the dialog for the current modal destination and builds its callbacks from the view model.
 * Each branch that changes screen state does so by copying uiState, so all other fields are kept.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalNavHost(
    destinations: PlaceModalDestinations,
    model: PlaceViewModel,
    onDismiss: () -> Unit
) {
    when (destinations) {
        is PlaceModalDestinations.AddToFavoriteDialog -> {
            // Keyed on the model, so the same method reference is reused across recompositions
            // while the view model stays the same.
            val onToggleFavorite = remember(model) { model::toggleFavorite }
            // The place may not be loaded yet, so the name falls back to an empty string and the
            // dialog can still open.
            AddFavoriteDialog(onToggleFavorite, onDismiss, model.uiState.place?.name ?: "")
        }

        is PlaceModalDestinations.AskToLoginDialog -> {
            // The dialog is dismissed first and the login request is written after it.
            // PlaceScreen's LaunchedEffect on userDrivenNavigation then picks up GoToLogin and
            // performs the navigation.
            val onLogin = remember(model, destinations, onDismiss) {
                {
                    onDismiss()
                    model.uiState = model.uiState.copy(
                            userDrivenNavigation = PlaceUserNavigation.GoToLogin
                        )
                }
            }
            AskToLoginDialog(onLogin, onDismiss)
        }
        is PlaceModalDestinations.AddToWaitlistDialog -> {
            // Keyed on destinations as well as the model, so a new destination with another slot
            // gets a fresh lambda. Without that key, the lambda would keep sending the slot it
            // first captured.
            val onConfirm = remember(model, destinations) {
                {
                    model.sendWaitlist(destinations.slot)
                }
            }

            // The spinner follows destinations.loading, so the view model must replace the
            // destination with a loading copy to show progress while the request runs.
            AddToWaitlistDialog(
                placeName = destinations.placeName,
                placeTimeZone = destinations.placeTimeZone,
                slot = destinations.slot,
                isFetching = destinations.loading,
                onClick = onConfirm,
                onDismiss = onDismiss
            )
        }

        is PlaceModalDestinations.AskToFixNotificationPermissionDialog -> {
            // This lambda only sets GoToPermissions and does not call onDismiss itself, so
            // dialogToShow is left unchanged here.
            val onConfirm = remember(model) {
                {
                    model.uiState = model.uiState.copy(
                            userDrivenNavigation = PlaceUserNavigation.GoToPermissions
                        )
                }
            }
            MissingWaitlistPermissionDialog(
                onActionClick = onConfirm,
                onDismiss = onDismiss,
            )
        }
    }
}

/**
 * Toolbar with a back arrow whose action area holds the favourite and share buttons.
 */
@Composable
fun PlaceTopBar(
    title: String,
    shareUrl: String,
    isHidden: Boolean,
    isHighlighted: Boolean,
    onBack: () -> Unit,
    onFavorite: () -> Unit,
    onShare: (String) -> Unit
) {
    Toolbar(
        title = title,
        navigationType = ToolbarNavigationType.BACK,
        onNavigationIconClick = onBack
    ) {
        // The arguments are passed by position, so their order must match the callee's parameters.
        // title and shareUrl are both Strings, so swapping them would still compile.
        AnimatedIconButtonsComposable(isHidden, onFavorite, title, onShare, shareUrl, isHighlighted)
    }
}

/**
 * Stacks the optional image gallery above the header. Clicks on images, the address and the rating
 * are passed straight through to the children.
 */
@Composable
fun PlaceDetailsColumn(
    details: PartialPlaceDetails,
    address: PartialAddress?,
    info: RatingInfo?,
    onImageClick: (Int) -> Unit,
    onAddressClick: () -> Unit,
    onRatingClick: () -> Unit,
    modifier: Modifier
) {
    Column(modifier = modifier) {
        // With no images the gallery is left out entirely, and the header becomes the first
        // element.
        if (details.images.isNotEmpty()) {
            PlaceImageGallery(
                modifier = Modifier.fillMaxWidth(),
                images = details.images,
                onImageClick = onImageClick
            )
        }

        PlaceHeader(
            modifier = Modifier.fillMaxWidth(),
            name = details.name,
            address = address,
            logo = details.icon,
            info = info,
            onAddressClick = onAddressClick,
            onRatingLinkClicked = onRatingClick,
        )
    }
}

/**
 * The bar over the list: the place's name with back, favourite and share. The buttons stay hidden
 * until all content has loaded (AnimatedIconButtonsComposable hides them while its flag is true).
 */
@Composable
private fun PlaceScreenLazyLayoutContent(
    state: PlaceUiState,
    onBack: () -> Unit,
    onFavorite: () -> Unit,
    onShare: (String) -> Unit
) {
    // orEmpty lets the bar draw before the place or share link arrive. Example: with place null
    // the title is blank and isHidden is true until hasLoadedAllContent turns true.
    PlaceTopBar(
        title = state.place?.name.orEmpty(),
        shareUrl = state.shareUrl.orEmpty(),
        isHidden = !state.hasLoadedAllContent,
        isHighlighted = state.isFavorite,
        onBack = onBack,
        onFavorite = onFavorite,
        onShare = onShare
    )
}

/**
 * Stateless layout for the whole screen: every value and callback comes from the caller, and it
 * keeps no state of its own.
 */
@Composable
@Suppress("LongParameterList")
fun PlaceScreenContent(
    state: PlaceUiState,
    serviceState: PlaceServiceUiState,
    employeeState: PlaceEmployeeUiState,
    ratingState: PlaceRatingTabUiState,
    aboutState: PlaceAboutTabUiState,
    onBack: () -> Unit,
    onShare: (String) -> Unit,
    listState: LazyListState,
    goToMediaGallery: (MediaGalleryModel) -> Unit,
    openMap: (MapPlaceModel) -> Unit,
    onCall: (String) -> Unit,
    onSendEmail: (String) -> Unit,
    onOpenUrl: (CompanyOutboundLink) -> Unit,
    onOpenOtherPlace: (PartialPlaceDetails) -> Unit,
    onFavorite: () -> Unit,
    onTabSelect: (Int) -> Unit,
    onServiceInfoClick: (Service) -> Unit,
    onSlotClick: (DailyScheduleSlot) -> Unit,
    onSlotInfoClick: (DailyScheduleSlot) -> Unit,
    onBundleInfoClick: (Bundle) -> Unit,
    onPurchasedBundleClick: (UserPlaceBundle) -> Unit,
    onServiceCategoryClick: (Int, Boolean) -> Unit,
    onCalendarViewHeaderClick: (LocalDate, Boolean) -> Unit,
    onServiceSelect: (Int) -> Unit,
    onCheckoutBundle: (Bundle) -> Unit,
    onEmployeeSelect: (EmployeeDetailsModel) -> Unit,
    onLoadMoreCalendarDays: () -> Unit,
    onRetry: () -> Unit,
    onGiftCardSectionToggle: () -> Unit,
    onExpandReview: (String) -> Unit,
    onEmployeeClick: (EmployeeDetails) -> Unit,
    onReviewEmployeeClick: (AuthoredReview) -> Unit,
    onReviewsMore: (Int?) -> Unit
) {
    // The system bar insets become the list's content padding, so the first and last items clear
    // the status and navigation bars.
    val statusBarPaddings = WindowInsets.systemBars.asPaddingValues()
    // Both conditions must hold for the skeleton. If a place is already present while the state is
    // still INITIAL_LOADING, the real content is shown instead.
    val isInitialLoading = state.loadingState == LoadingState.INITIAL_LOADING && state.place == null
    // Any state other than INITIAL_LOADING counts, including PULL_TO_REFRESH itself. That keeps
    // the wrapper in place while a refresh runs.
    val isPullToRefresh = state.loadingState != LoadingState.INITIAL_LOADING
    val onRefresh = remember { {} }

    // The body is built once as a lambda, so it can be handed to PullToRefresh or called directly
    // without being written twice.
    val body: @Composable () -> Unit = {
        // The floating content is drawn over the list's bottom edge.
        Box(modifier = Modifier.fillMaxSize()) {
            // The scaffold receives the top bar, the shared list state and the inset padding, and
            // the list content depends on the loading flag.
            LazyScaffold(
                topBar = {
                    PlaceScreenLazyLayoutContent(
                        state = state,
                        onBack = onBack,
                        onFavorite = onFavorite,
                        onShare = onShare,
                    )
                },
                listState = listState,
                contentPadding = statusBarPaddings,
                content = {
                    // During the initial load the list shows only the page skeleton.
                    if (isInitialLoading) {
                        // The skeleton is a single full-width item, so the list has exactly one
                        // entry during the first load.
                        item { PlaceScreenSkeleton(isCompact = false, isLoading = true, modifier = Modifier.fillMaxWidth()) }
                    } else {
                        // Every callback is forwarded unchanged. Only the names differ for the
                        // gift card and expand review handlers.
                        placeLazyContent(
                            state = state,
                            goToMediaGallery = goToMediaGallery,
                            openMap = openMap,
                            serviceState = serviceState,
                            onTabSelect = onTabSelect,
                            onServiceSelect = onServiceSelect,
                            onServiceInfoClick = onServiceInfoClick,
                            onSlotClick = onSlotClick,
                            onSlotInfoClick = onSlotInfoClick,
                            onCheckoutBundle = onCheckoutBundle,
                            onBundleInfoClick = onBundleInfoClick,
                            onPurchasedBundleClick = onPurchasedBundleClick,
                            onReviewsMore = onReviewsMore,
                            employeeState = employeeState,
                            ratingState = ratingState,
                            aboutState = aboutState,
                            onEmployeeSelect = onEmployeeSelect,
                            onReviewEmployeeClick = onReviewEmployeeClick,
                            onServiceCategoryClick = onServiceCategoryClick,
                            onCalendarViewHeaderClick = onCalendarViewHeaderClick,
                            onEmployeeClick = onEmployeeClick,
                            onCall = onCall,
                            onSendEmail = onSendEmail,
                            onOpenUrl = onOpenUrl,
                            onOpenOtherPlace = onOpenOtherPlace,
                            onLoadMoreCalendarDays = onLoadMoreCalendarDays,
                            onRetry = onRetry,
                            onToggleGiftCardSectionVisibility = onGiftCardSectionToggle,
                            onExpandReviewClick = onExpandReview
                        )
                    }
                }
            )
            // This Box is declared after the scaffold, so it is drawn on top of it, anchored to
            // the bottom centre.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                PlaceScreenFooterContent(
                    state = state
                )
            }
        }
    }
    // Pull to refresh is offered once the initial load is over.
    if (isPullToRefresh) {
        // The indicator spins only in the PULL_TO_REFRESH state. Other non-initial states keep the
        // gesture available without showing the spinner.
        PullToRefresh(
            isRefreshing = state.loadingState == LoadingState.PULL_TO_REFRESH,
            onRefresh = onRefresh,
            content = body,
        )
    } else {
        // During the initial load the body is drawn without the pull-to-refresh wrapper, so the
        // pull gesture is not offered.
        body()
    }
}

/**
 * Floats over the bottom of the list: a notice while the place failed to load.
 */
@Composable
private fun PlaceScreenFooterContent(state: PlaceUiState) {
    // When hasError is false the footer draws nothing and takes no space.
    if (state.hasError) {
        InfoBox(
            modifier = Modifier.fillMaxWidth().padding(BokaTheme.spacing.large),
            description = stringResource(R.string.general_error_message),
        )
    }
}

/**
 * Entry point that connects the view model to the stateless content and runs the screen's side
 * effects: navigation, snackbars, dialogs, and the on-page-opened and lifecycle calls.
 */
@Composable
fun PlaceScreen(
    viewModel: PlaceViewModel,
    navigateToReviews: (PlaceReviewsModel) -> Unit,
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    navigateToServiceDetails: (ServiceDescriptionModel) -> Unit,
    navigateToSelectService: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToBundleDetails: (PlaceBundleDetailsModel) -> Unit,
    goToMediaGallery: (MediaGalleryModel) -> Unit,
    navigateToPermissionSettings: () -> Unit,
    viewActions: PlaceViewActions,
    navigateBack: () -> Unit,
    shareLink: (String) -> Unit,
    callNumber: (String) -> Unit,
    sendEmail: (String) -> Unit,
    openUrl: (String) -> Unit,
    openMap: (MapPlaceModel) -> Unit,
    openOtherPlace: (PartialPlaceDetails) -> Unit,
    onShowSnackbar: (String) -> Unit
) {

    // uiState is read at the top of each composition, and the navigation, dialog and snackbar
    // checks below all use this same snapshot.
    val state = viewModel.uiState
    val listState = rememberLazyListState()
    val serviceState = viewModel.serviceState
    // These three are read through .value here, so PlaceScreenContent receives plain values rather
    // than holders.
    val employeeState = viewModel.employeeState.value
    val ratingState = viewModel.ratingState.value
    val aboutState = viewModel.aboutState.value

    // Each view model method reference is remembered with viewModel as the key, so children get
    // the same callback objects across recompositions.
    val onToggleFavorite = remember(viewModel) { viewModel::toggleFavorite }
    val onTabSelect = remember(viewModel) { viewModel::changeTab }
    val onServiceSelect = remember(viewModel) { viewModel::initiateBookingFlowForService }
    val onShowServiceInfo = remember(viewModel) { viewModel::onServiceInfoClick }
    val onSlotClick = remember(viewModel) { viewModel::onSlotClick }
    val onSlotInfoClick = remember(viewModel) { viewModel::onSlotInfoClick }
    val onCheckoutBundle = remember(viewModel) { viewModel::initiateCheckoutForBundle }
    val onBundleInfoClick = remember(viewModel) { viewModel::onBundleInfoClick }
    val onPurchasedBundleCLick = remember(viewModel) { viewModel::onPurchasedBundleClick }
    val onEmployeeSelect = remember(viewModel) { viewModel::initiateBookingFlowForEmployee }
    val onServiceCategoryClick = remember(viewModel) { viewModel::onServiceCategoryClick }
    val onCalendarViewHeaderClick = remember(viewModel) { viewModel::onCalendarViewHeaderClick }
    val onLoadMoreCalendarDays = remember(viewModel) { viewModel::loadMoreCalendarDays }
    // The retry button runs reloadWithoutSmt.
    val retry = remember(viewModel) { viewModel::reloadWithoutSmt }
    val onToggleGiftCardSectionVisibility = remember(viewModel) { viewModel::toggleGiftCardSectionVisibility }
    val onExpandReviewClick = remember(viewModel) { viewModel::onExpandReviewClick }
    val onEmployeeClick = remember(viewModel) { viewModel::onEmployeeClick }
    val onReviewEmployeeClick = remember(viewModel) { viewModel::onReviewEmployeeClick }

    PlaceScreenContent(
        state = state,
        serviceState = serviceState,
        employeeState = employeeState,
        ratingState = ratingState,
        aboutState = aboutState,
        onBack = navigateBack,
        onShare = shareLink,
        listState = listState,
        goToMediaGallery = goToMediaGallery,
        openMap = openMap,
        onCall = remember(viewModel, callNumber) {
            { phoneNumber: String ->
                viewModel.trackCallClick()
                // The click is tracked before the dialer is opened, so it is recorded even if
                // callNumber leaves the screen.
                callNumber(phoneNumber)
            }
        },
        onSendEmail = remember(viewModel, sendEmail) {
            { email: String ->
                viewModel.trackEmailClick()
                sendEmail(email)
            }
        },
        onOpenUrl = remember(viewModel, openUrl) {
            { link: CompanyOutboundLink ->
                viewModel.trackOutboundLinkClick(link)
                // The whole link goes to tracking, and only its url string is handed to openUrl.
                openUrl(link.url)
            }
        },
        onFavorite = onToggleFavorite,
        onTabSelect = onTabSelect,
        onServiceInfoClick = onShowServiceInfo,
        onSlotClick = onSlotClick,
        onSlotInfoClick = onSlotInfoClick,
        onBundleInfoClick = onBundleInfoClick,
        onPurchasedBundleClick = onPurchasedBundleCLick,
        onServiceCategoryClick = onServiceCategoryClick,
        onCalendarViewHeaderClick = onCalendarViewHeaderClick,
        onServiceSelect = onServiceSelect,
        onCheckoutBundle = onCheckoutBundle,
        onEmployeeSelect = onEmployeeSelect,
        onLoadMoreCalendarDays = onLoadMoreCalendarDays,
        onRetry = retry,
        onGiftCardSectionToggle = onToggleGiftCardSectionVisibility,
        onExpandReview = onExpandReviewClick,
        onEmployeeClick = onEmployeeClick,
        onReviewEmployeeClick = onReviewEmployeeClick,
        onReviewsMore = remember(viewModel, navigateToReviews) {
            { index: Int? ->
                viewModel.trackShowReviewsClick()
                // A new PlaceClickHandler is built on every click and invoked at once with the
                // optional index. The value it passes on must be a PlaceReviewsModel, because the
                // unchecked cast throws for any other type.
                PlaceClickHandler(3, viewModel) { navigateToReviews(it as PlaceReviewsModel) }(index)
            }
        },
        onOpenOtherPlace = openOtherPlace
    )

    // Navigation and dialog come from the same snapshot as the content above, so all of them
    // describe one consistent state.
    val navigation = state.userDrivenNavigation
    val dialog = state.dialogToShow

    if (navigation != null) {
        // Keyed on the navigation value, so setting a different one relaunches the effect. An
        // equal value left in place does not run it again.
        LaunchedEffect(navigation) {
            PlaceScreenNavigationEffect(
                navigation = navigation,
                onBookingFlow = navigateToBookingFlow,
                onEmployeeDetails = navigateEmployeeDetails,
                onServiceDetails = navigateToServiceDetails,
                onSelectService = navigateToSelectService,
                listState = listState,
                onPermissions = navigateToPermissionSettings,
                onCheckout = navigateToCheckout,
                onBundleDetails = navigateToBundleDetails,
                onOpenUrl = openUrl,
                onLogin = { viewActions() },
                viewModel = viewModel,
            )
        }
    }

    if (state.snackBarMessage != null) {
        // Keyed on the message, so a different message relaunches the effect. The clear below
        // only removes the message shown, so a newer one is kept.
        LaunchedEffect(state.snackBarMessage) {
            onShowSnackbar(state.snackBarMessage)
            if (viewModel.uiState.snackBarMessage == state.snackBarMessage) {
                viewModel.uiState = viewModel.uiState.copy(snackBarMessage = null)
            }
        }
    }

    // The Unit key runs this only when PlaceScreen enters composition, and it hands the remembered
    // list state to the view model.
    LaunchedEffect(Unit) {
        viewModel.onPageOpened(listState)
    }

    // The dialog stays up as long as dialogToShow is non-null. Dismissing it goes through
    // viewModel.dismissDialog.
    if (dialog != null) {
        val onDismissDialog = remember(viewModel) { viewModel::dismissDialog }
        ModalNavHost(dialog, viewModel, onDismissDialog)
    }
    
    // A newly added lifecycle observer receives the events up to the owner's current state. So
    // ON_CREATE is delivered as soon as this effect enters composition, and
    // checkPendingBookingResults runs at that point.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.checkPendingBookingResults()
    }
}

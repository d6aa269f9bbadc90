/*
 * Renders the booking details screen from a view model's UI state and turns that state's one-shot
 * fields into side effects. BookingDetailsScreen wires view model methods into the stateless
 * BookingDetailsContent, which picks a loading, error or main body. It then shows the pending
 * dialog, runs the pending interaction (navigation, URL, share, calendar), shows the pending
 * snackbar, and clears each one through model.updateState so it is not repeated. It also notifies
 * the view model on every resume.
 */
package se.soltador.app.screen.bookings.bookingdetails.v2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import app.dispatch.DispatchLambda
import app.giftcard.compose.ScreenActionContent

import se.soltador.app.screen.account.login.NavigationCallback
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutResultCallback
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.launchAddToCalendar
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsDialog
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsInteraction
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsUiState
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsViewModel
import se.soltador.app.screen.bookings.bookingdetails.dialog.CancelBookingConfirmationDialog
import se.soltador.app.screen.bookings.bookingdetails.dialog.EditReviewDialog
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

@Suppress("LongMethod")
@Composable
fun BookingDetailsContent(
    state: BookingDetailsUiState,
    onTryAgain: (() -> Unit)?,
    onNavigateBack: () -> Unit,
    onPlaceDetailsClick: () -> Unit,
    onTermsLinkClicked: () -> Unit,
    onBundleClick: (Int) -> Unit,
    onRatingClick: (Int) -> Unit,
    onOpenEditRatingDialog: () -> Unit,
) {
    // Only the initial load shows the full-screen loading content, so other loading states keep
    // the current body visible.
    val isLoading = state.loadingState == LoadingState.INITIAL_LOADING

    LazyScaffold(
        topBar = {
            ScreenActionContent(
                onIconClick = onNavigateBack,
            )
        },
        containerColor = BokaTheme.colors.bg_primary,
        loadingContent = {
            BookingDetailsLoadingContent()
        },
        isLoading = isLoading,
    ) {
        // The error body takes the place of the booking content, even when bookingView is still
        // set.
        if (state.onError) {
            item {
                BookingDetailsErrorContent(
                    onTryAgain = onTryAgain,
                )
            }
        } else {
            // When there is no error and bookingView is null, the list stays empty.
            state.bookingView?.let { view ->
                item {
                    BookingDetailsMainContent(
                        bookingView = view,
                        imagePrefix = state.imagePrefix,
                        shouldShowEditReviewButton = state.shouldShowEditReviewButton,
                        date = state.editReviewUiState?.date,
                        text = state.editReviewUiState?.text,
                        onPlaceDetailsClick = onPlaceDetailsClick,
                        onTermsLinkClicked = onTermsLinkClicked,
                        onBundleClick = onBundleClick,
                        onRatingClick = onRatingClick,
                        onOpenEditRatingDialog = onOpenEditRatingDialog,
                    )
                }
            }
        }
    }
}

/**
 * Stateful entry point that collects navigation and UI callbacks from the caller and routes view
 * model actions to them.
 */
@Suppress("LongParameterList")
@Composable
fun BookingDetailsScreen(
    model: BookingDetailsViewModel,
    navigationCallback: NavigationCallback,
    dispatch: DispatchLambda,
    navigateToActivatePayment: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToChangeTime: (model: PickTimeModel) -> Unit,
    navigateToBundle: (bundleId: Int) -> Unit,
    navigateToPlaceDetails: (placeArgs: PlaceArgs) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    // Reading uiState during composition makes the screen recompose whenever the view model
    // replaces it.
    val state = model.uiState

    BookingDetailsContent(
        state = state,
        onTryAgain = model::tryAgain,
        onNavigateBack = navigationCallback,
        onPlaceDetailsClick = model::onPlaceDetailsClick,
        onTermsLinkClicked = model::onTermsLinkClicked,
        onBundleClick = model::onBundleClick,
        onRatingClick = model::onRatingClick,
        onOpenEditRatingDialog = model::openEditRatingDialog,
    )

    // At most one dialog is shown at a time, chosen by the type of dialogToShow, and its buttons
    // call straight into the view model.
    when (val dialog = state.dialogToShow) {
        is BookingDetailsDialog.CancelBookingConfirmationDialog -> CancelBookingConfirmationDialog(
            cancellationFee = dialog.cancellationFee,
            onConfirmCancelBooking = model::cancelBooking,
            onDismissDialog = model::dismissDialog,
        )

        is BookingDetailsDialog.ReviewOptionsDialog -> EditReviewDialog(
            rating = dialog.rating,
            text = dialog.text,
            isEditable = dialog.isEditable,
            onEditReviewClick = model::onEditReviewClick,
            onDeleteReviewClick = model::onDeleteReviewClick,
            onDismissDialog = model::dismissDialog,
        )

        // A null dialogToShow shows no dialog.
        null -> {}
    }

    val context = LocalContext.current

    // Registered on every composition, whether or not an interaction is pending, so the launcher
    // exists before any calendar request starts an activity. The result goes to
    // CheckoutResultCallback, which can report through showSnackbar.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            CheckoutResultCallback.onResult(context, result, showSnackbar)
        },
    )

    state.interaction?.let {
        // The effect is created only while an interaction is present. Clearing it to null at the
        // end removes the effect, so a later interaction enters composition as a new effect and
        // runs again.
        LaunchedEffect(Unit) {
            when (it) {
                is BookingDetailsInteraction.OpenActivatePaymentFlow -> {
                    navigateToActivatePayment()
                }

                is BookingDetailsInteraction.OpenCheckout -> {
                    navigateToCheckout()
                }

                is BookingDetailsInteraction.OpenChangeTime -> {
                    navigateToChangeTime(it.model)
                }

                is BookingDetailsInteraction.NavigateBackCancelBooking -> {
                    // Passes only the booking id to the dispatch lambda; what it does with the id
                    // is up to the caller.
                    dispatch(it.bookingId)
                }

                is BookingDetailsInteraction.OpenUrl -> {
                    CustomTabUtils.openUrlWithDefaultAnimation(context, it.url)
                }

                is BookingDetailsInteraction.Share -> {
                    GeneralUtils.share(context, it.text)
                }

                is BookingDetailsInteraction.NavigateToBundle -> {
                    navigateToBundle(it.bundleId)
                }

                is BookingDetailsInteraction.NavigateToPlaceDetails -> {
                    navigateToPlaceDetails(it.args)
                }

                is BookingDetailsInteraction.OpenCalendarApp -> {
                    // Uses the launcher above, so the calendar app's result comes back to
                    // CheckoutResultCallback.
                    launchAddToCalendar(
                        context = context,
                        launcher = launcher,
                        event = it.event,
                    )
                }
            }

            // Copies model.uiState as it is when the effect finishes, not the captured state, so
            // fields changed while the interaction ran are kept and only interaction is cleared.
            model.updateState(model.uiState.copy(interaction = null))
        }
    }

    // Keyed on the snackbar data, so each distinct message is shown once; setting it to null
    // afterwards prevents a repeat on the next composition.
    state.snackbarMessage?.let { snackbarData ->
        LaunchedEffect(snackbarData) {
            showSnackbar(snackbarData)
            model.updateState(model.uiState.copy(snackbarMessage = null))
        }
    }

    // Runs on each ON_RESUME, including the first one after the screen appears and every return
    // from checkout, payment or another app.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.onScreenResume()
    }
}

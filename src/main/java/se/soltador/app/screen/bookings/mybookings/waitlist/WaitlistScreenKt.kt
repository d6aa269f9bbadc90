/*
 * Renders the waitlist screen. WaitlistScreen reads UI state from the view model, builds click
 * handlers that write updated state back, and passes both into WaitlistContent, which shows an
 * info box followed by one card per waitlist item. Handlers do not navigate or show messages
 * directly. They set an interaction or error field in the state, and a LaunchedEffect reacts on
 * the next composition by clearing that field and then navigating or showing a snackbar. The
 * waitlist loads on the lifecycle create event, and the subscriber type is refreshed on every
 * resume.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.model.fromPlaceDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.details.WaitlistDetailsModel
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.generic.InfoBox
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Fixed explanatory banner placed above the waitlist cards; the caller supplies the padding.
 */
@Composable
fun WaitlistInfoBox(
    modifier: Modifier
) {
    InfoBox(
        modifier = modifier,
        subtitle = stringResource(R.string.my_bookings_waitlist_info_box),
        shape = BDTheme.shapes.infoBox,
        backgroundColor = BDTheme.colors.infoBoxBackground
    )
}


/**
 * Stateless list layout, so everything it shows comes from uiState and every action goes back
 * through the callbacks.
 */
@Composable
fun WaitlistContent(
    uiState: WaitlistUiStateV2,
    state: LazyListState,
    onMakeFirstBookingClicked: () -> Unit,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onShowAvailableTimesClicked: (WaitlistViewItem) -> Unit,
    onCardClicked: (WaitlistViewItem) -> Unit,
    tryAgainClicked: () -> Unit,
    onDetailsClicked: ((WaitlistViewItem) -> Unit)? = null
) {
    LazyScaffold(
        listState = state,
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.m).menuBarContentPadding(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.m),
        // only the very first load shows the loading state
        isLoading = uiState.loadingState == LoadingState.INITIAL_LOADING,
    ) {
        item { WaitlistInfoBox(Modifier.padding(horizontal = BokaTheme.spacing.m)) }
        // Each card opens details through onDetailsClicked when one is given, and otherwise
        // through onCardClicked.
        items(uiState.list) { waitlistItem ->
            WaitlistCard(
                modifier = Modifier
                    .padding(
                        horizontal = BokaTheme.spacing.m
                    ),
                onBookClicked = onBookClicked,
                onShowAvailableTimesClicked = onShowAvailableTimesClicked,
                onShowDetailsClicked = onDetailsClicked ?: onCardClicked,
                item = waitlistItem
            )
        }
    }
}


@Composable
fun WaitlistScreen(
    model: WaitlistViewModel,
    lazyListState: LazyListState,
    navigateToDetails: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    // This snapshot drives rendering only. The handlers call getUiState() again when invoked, so
    // they build on the latest state rather than on this captured value.
    val uiState = model.getUiState()

    // Only records the intent. The interaction block below performs the navigation to home.
    val onMakeFirstBookingClicked: () -> Unit = {
        model.setUiState(model.getUiState().copy(interaction = WaitlistInteraction.FirstTimeBooking))
    }

    // Marks the item as loading and clears any earlier error before asking the booking helper.
    // Both callbacks turn loading off. An error sets OTHER, which shows the snackbar, and a chosen
    // time sets PickTime, which leads to the time picker.
    val onShowAvailableTimesClicked: (WaitlistViewItem) -> Unit = { item: WaitlistViewItem ->
        model.setUiState(model.updateItemLoading(item, isLoading = true).copy(errorState = WaitlistErrorState.NONE))
        model.bookingFlowHelper.makeCalendarBookingSummary(
            item = item,
            employeeId = item.subscriptionEmployeeId,
            onError = {
                model.setUiState(model.updateItemLoading(item, false).copy(errorState = WaitlistErrorState.OTHER))
            },
            onTimeSelected = { pickTimeModel ->
                model.setUiState(
                    model.updateItemLoading(item, false).copy(interaction = WaitlistInteraction.PickTime(pickTimeModel))
                )
            },
        )
    }

    // Stores the details model in the state next to the Details interaction, so it is already set
    // when navigateToDetails runs.
    val onWaitlistCardClicked: (WaitlistViewItem) -> Unit = { item ->
        model.setUiState(
            model.getUiState().copy(
                interaction = WaitlistInteraction.Details,
                waitlistDetailsModel = WaitlistDetailsModel(
                    id = item.id,
                    placeDetailsName = item.place.about.name,
                    companyInfoAnalytics = item.place.fromPlaceDetails()
                )
            )
        )
    }

    // trigger reload
    val tryAgainClicked: () -> Unit = {
        model.loadWaitlist()
    }

    val context = LocalContext.current

    // show a generic error in a snackbar
    if (uiState.errorState == WaitlistErrorState.OTHER) {
        // Keyed on Unit, this runs once while the branch stays in composition. Resetting the state
        // to NONE removes the branch, so a later error enters composition again and shows a new
        // snackbar.
        LaunchedEffect(Unit) {
            val errorMessage = context.getString(R.string.generic_error_message)
            showSnackbar(SnackbarData(errorMessage))

            // reset the flag
            model.setUiState(model.getUiState().copy(errorState = WaitlistErrorState.NONE))
        }
    }

    // handle navigation interactions
    val interaction = uiState.interaction
    if (interaction != null) {
        LaunchedEffect(Unit) {
            // The interaction is cleared before navigating, so the same interaction is not handled
            // again when the screen recomposes.
            model.setUiState(model.getUiState().copy(interaction = null))

            when (interaction) {
                is WaitlistInteraction.Details -> {
                    navigateToDetails()
                }

                WaitlistInteraction.Confirmation -> {
                    navigateToConfirmation()
                }

                WaitlistInteraction.FirstTimeBooking -> {
                    navigateToHome()
                }

                is WaitlistInteraction.PickTime -> {
                    navigateToPickTime(interaction.pickTimeModel)
                }
            }
        }
    }

    // onDetailsClicked is not passed, so the cards fall back to onWaitlistCardClicked.
    WaitlistContent(
        uiState = uiState,
        state = lazyListState,
        onMakeFirstBookingClicked = onMakeFirstBookingClicked,
        onBookClicked = model::onBookClicked,
        onShowAvailableTimesClicked = onShowAvailableTimesClicked,
        onCardClicked = onWaitlistCardClicked,
        tryAgainClicked = tryAgainClicked
    )

    // Loads the list once when the lifecycle reaches create. It does not run again on resume.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.loadWaitlist()
    }

    // Runs on every resume, so the subscriber type stored locally is read again each time the
    // screen comes back to the foreground.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.setSubscriberTypeFromLocalStorage()
    }
}

/*
 * Renders the waitlist details screen in Compose. WaitlistDetailsScreen reads the view model's
 * uiState, turns one-shot fields in it into navigation or a snackbar, and passes state and
 * callbacks to WaitlistDetailsContent. The content shows a skeleton while loading, an error with
 * retry when the waitlist failed, or else the entry's card and place info. Leaving goes through a
 * confirmation dialog held in local state, while show-all-times and analytics go through
 * ShowAllTimesAction and LogWaitlistEvent, both bound to the model.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.ui.PlaceAbout
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistCard
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistErrorState
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistSkeletonLine
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.design.components.emptyState
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.TopBar
import se.soltador.design.mp.components.scaffold.Scaffold
import se.soltador.design.theme.BokaTheme

/**
 * Branches are checked in order, so loading wins over an error, and an error wins over showing the
 * entry.
 */
@Composable
fun WaitlistDetailsContent(
    state: WaitlistDetailsUiState,
    onRetry: () -> Unit,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onLeaveWaitlistItem: (WaitlistViewItem) -> Unit,
    onShowAllAvailableTimes: (WaitlistViewItem) -> Unit,
    onOpenPlace: (PlaceArgs) -> Unit,
    onOpenLocation: (MapPlaceModel) -> Unit,
    logEvent: (Analytic.Event, Array<AnalyticEntity>) -> Unit,
) {
    val wtEntry = state.waitlistViewItem
    // Kept with remember, so the flag survives recomposition but resets if this composable leaves
    // composition.
    var showConfirmToLeaveWaitlistDialog = remember { mutableStateOf(false) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The dialog also needs an entry, because confirming passes wtEntry to the leave callback.
        if (showConfirmToLeaveWaitlistDialog.value && wtEntry != null) {
            // Confirming calls the leave callback and then closes the dialog, while dismissing
            // only closes it.
            ConfirmToLeaveWaitlistDialog(
                onLeaveClick = {
                    onLeaveWaitlistItem(wtEntry)
                    showConfirmToLeaveWaitlistDialog.value = false
                },
                onDismiss = { showConfirmToLeaveWaitlistDialog.value = false },
            )
        }

        if (state.isLoadingWaitlist) {
            WaitlistSkeletonLine(
                modifier = Modifier.padding(
                    start = BokaTheme.spacing.small,
                    top = BokaTheme.spacing.medium,
                    end = BokaTheme.spacing.small,
                ),
            )
        } else if (state.errorState == WaitlistErrorState.WAITLIST) {
            // Only a WAITLIST error replaces the content. An OTHER error falls through to the
            // entry branch and becomes a snackbar in WaitlistDetailsScreen.
            emptyState(
                title = stringResource(R.string.oops),
                message = stringResource(R.string.generic_error_message_try_again),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = BokaTheme.spacing.medium,
                        vertical = BokaTheme.spacing.large,
                    ),
                content = {
                    TextButton(onClick = onRetry) {
                        Text(text = "Retry")
                    }
                },
            )
        } else if (wtEntry != null) {
            // Leave here only raises the dialog flag instead of calling onLeaveWaitlistItem
            // directly.
            WaitlistCard(
                item = wtEntry,
                onBookClicked = onBookClicked,
                onShowAvailableTimesClicked = onShowAllAvailableTimes,
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.small,
                    vertical = BokaTheme.spacing.medium,
                ),
                onShowDetailsClicked = null,
                onLeaveClicked = { showConfirmToLeaveWaitlistDialog.value = true },
            )

            // View more reads the entry from state at click time and does nothing if it has become
            // null.
            PlaceAbout(
                modifier = Modifier,
                data = wtEntry.place,
                onViewMoreClicked = {
                    state.waitlistViewItem?.let { onOpenPlace(PlaceArgs(it.place.id)) }
                },
                onOpenLocationClicked = onOpenLocation,
                // The contact rows name what was tapped: "phone", "email" or "website".
                recordAnalyticsEvent = { type, _ ->
                    val event = when (type) {
                        "phone" -> Analytic.Event.CALL_CLICKED
                        "email" -> Analytic.Event.EMAIL_CLICKED
                        else -> Analytic.Event.COMPANY_OUTBOUND_LINK_CLICKED
                    }
                    logEvent(event, emptyArray())
                },
            )
        }
    }
}

/**
 * One-shot fields in uiState are cleared before the matching navigation callback runs, so a later
 * recomposition does not fire it again.
 */
@Composable
fun WaitlistDetailsScreen(
    model: WaitlistDetailsViewModel,
    onBack: () -> Unit,
    placeViewMore: (PlaceArgs) -> Unit,
    placeOpenLocation: (MapPlaceModel) -> Unit,
    openConfirmation: () -> Unit,
    openPickTime: (PickTimeModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    val state = model.uiState
    val context = LocalContext.current

    if (state.isDeleted) {
        // onBack runs once each time isDeleted turns true, since the effect leaves composition
        // when the flag clears.
        LaunchedEffect(Unit) {
            onBack()
        }
    }

    // Keyed on the flag, so resetting it to false restarts the effect, which then finds false and
    // does nothing.
    LaunchedEffect(state.openConfirmation) {
        if (state.openConfirmation) {
            model.uiState = model.uiState.copy(openConfirmation = false)
            openConfirmation()
        }
    }

    // The picker model is captured, cleared from state, then passed on, so each non-null value
    // opens the picker once.
    LaunchedEffect(state.pickTimeModel) {
        state.pickTimeModel?.let { newValue ->
            model.uiState = model.uiState.copy(pickTimeModel = null)
            openPickTime(newValue)
        }
    }

    // The key is the Boolean comparison, so the effect restarts only when an OTHER error appears
    // or clears. Setting errorState to null afterwards lets the next one show.
    LaunchedEffect(state.errorState == WaitlistErrorState.OTHER) {
        if (state.errorState == WaitlistErrorState.OTHER) {
            showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
            model.uiState = model.uiState.copy(errorState = null)
        }
    }

    Scaffold(
        header = {
            TopBar(
                title = state.toolbarTitle,
                onBack = onBack,
            )
        },
        content = {
            WaitlistDetailsContent(
                state = state,
                onRetry = { model.loadWaitlistItem() },
                onBookClicked = { model.onBookClicked(it) },
                onLeaveWaitlistItem = { model.leaveWaitlistItem(it) },
                onShowAllAvailableTimes = ShowAllTimesAction(model),
                onOpenPlace = placeViewMore,
                onOpenLocation = placeOpenLocation,
                logEvent = LogWaitlistEvent(model),
            )
        },
    )

    // The system back gesture goes to the same onBack as the top bar.
    BackHandler {
        onBack()
    }
}

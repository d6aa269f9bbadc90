/*
 * Builds the waitlist screen from a view model's `uiState`. `WaitlistScreenV2` passes that state
 * and the view-model handlers to `WaitlistScaffold`, which draws one of three contents. It then
 * handles one-shot effects: an error snackbar and navigation requests. Each effect is cleared by
 * writing a copy of `uiState` back to the view model. Data is refreshed on every resume.
 */
package se.soltador.app.screen.bookings.mybookings.v2.waitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistBookButtonViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.components.scaffold.ListScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.animateDp
import se.soltador.design.util.animatedCornerShape

/**
 * Holds no state of its own: every user action leaves through a callback.
 * `onRemoveFromWaitlistClicked` defaults to null and is passed unchanged down to each
 * `WaitlistCard`.
 */
@Composable
fun WaitlistScaffold(
    uiState: WaitlistUiStateV2,
    onMakeFirstBookingClicked: () -> Unit,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onShowAvailableTimesClicked: (WaitlistViewItem) -> Unit,
    onWaitlistCardClicked: (WaitlistViewItem) -> Unit,
    tryAgainClicked: () -> Unit,
    onRemoveFromWaitlistClicked: ((WaitlistViewItem) -> Unit)? = null
) {
    // `WaitlistLoadingCard` is the placeholder for `uiState.loadingState`. The trailing lambda
    // builds the lazy list shown around or instead of it.
    ListScaffold(
        contentPadding = ScaffoldDefaults.contentPadding,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.regular),
        loadingState = uiState.loadingState,
        loadingContent = { WaitlistLoadingCard() }
    ) {
        val waitlist = uiState.list
        // `list` picks one of three contents. A non-empty list gives one card per entry, so three
        // entries give three cards. A null list means loading failed and shows a retry state. An
        // empty list shows an info box and a call to make a booking.
        if (!waitlist.isNullOrEmpty()) {
            waitlistList(
                waitlist = waitlist,
                onBookClicked = onBookClicked,
                onShowAvailableTimesClicked = onShowAvailableTimesClicked,
                onWaitlistCardClicked = onWaitlistCardClicked,
                onRemoveFromWaitlistClicked = onRemoveFromWaitlistClicked
            )
        } else if (waitlist == null) {
            // The waitlist could not be loaded
            item {
                EmptyState(
                    title = stringResource(R.string.oops),
                    message = stringResource(R.string.generic_error_message_try_again),
                    modifier = Modifier.padding(top = BDTheme.spacing.emptyStateTop),
                    action = EmptyStateWithAction(
                        actionText = stringResource(R.string.try_again),
                        action = tryAgainClicked
                    )
                )
            }
        } else {
            // The info box and the empty state sit in one lazy item, so they scroll and are laid
            // out as a single unit.
            item {
                InfoBox(
                    modifier = Modifier.padding(
                        start = BDTheme.spacing.regular,
                        top = BDTheme.spacing.regular,
                        end = BDTheme.spacing.regular,
                        bottom = BDTheme.spacing.sectionGap
                    ),
                    message = stringResource(R.string.my_bookings_waitlist_info_box),
                    elevation = BDTheme.elevation.infoBox,
                    shape = BDTheme.shapes.infoBox,
                    backgroundColor = BDTheme.colors.infoBoxBackground
                )

                EmptyState(
                    title = stringResource(R.string.waitlist),
                    message = stringResource(R.string.my_bookings_waitlist_empty_message),
                    action = EmptyStateWithAction(
                        actionText = stringResource(R.string.make_a_booking),
                        action = onMakeFirstBookingClicked
                    )
                )
            }
        }
    }
}

/**
 * Emits one lazy item per waitlist entry. Elevation and corner shape go through `animateDp` and
 * `animatedCornerShape` inside each item's composition.
 */
private fun LazyListScope.waitlistList(
    waitlist: List<WaitlistViewItem>,
    onBookClicked: (WaitlistBookButtonViewItem) -> Unit,
    onShowAvailableTimesClicked: (WaitlistViewItem) -> Unit,
    onWaitlistCardClicked: (WaitlistViewItem) -> Unit,
    onRemoveFromWaitlistClicked: ((WaitlistViewItem) -> Unit)?
) {
    items(waitlist) { item ->
        WaitlistCard(
            item = item,
            elevation = BDTheme.elevation.card.animateDp(),
            cornerShape = BDTheme.radius.card.animatedCornerShape(),
            onBookClick = onBookClicked,
            onShowAvailableTimesClick = onShowAvailableTimesClicked,
            modifier = Modifier.padding(
                horizontal = BDTheme.spacing.regular
            ),
            onClick = onWaitlistCardClicked,
            onRemoveFromWaitlistClick = onRemoveFromWaitlistClicked
        )
    }
}

/**
 * Connects the view model to `WaitlistScaffold` and turns the one-shot fields of `uiState` into
 * snackbars and navigation through the given lambdas.
 */
@Composable
fun WaitlistScreenV2(
    onDetails: () -> Unit,
    navigateToHome: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (PickTimeModel) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    viewModel: WaitlistViewModelV2
) {
    val uiState = viewModel.uiState

    WaitlistScaffold(
        uiState = uiState,
        onMakeFirstBookingClicked = viewModel::onMakeFirstBookingClicked,
        onBookClicked = viewModel::onBookClicked,
        onShowAvailableTimesClicked = viewModel::onShowAvailableTimesClicked,
        onWaitlistCardClicked = viewModel::onWaitlistCardClicked,
        tryAgainClicked = viewModel::tryAgainClicked
    )

    // The context is read here during composition because the coroutine in `LaunchedEffect` cannot
    // read composition locals.
    val context = LocalContext.current
    // `LaunchedEffect(Unit)` runs once while this branch stays composed. Resetting `errorState` to
    // NONE removes the branch. A later OTHER composes it again and shows a new snackbar.
    if (uiState.errorState == WaitlistErrorState.OTHER) {
        LaunchedEffect(Unit) {
            val errorMessage = context.getString(R.string.generic_error_message)
            showSnackbar(SnackbarData(errorMessage))
            // The copy is taken from the view model's current state, not the `uiState` captured
            // above, so changes made in the meantime are kept.
            viewModel.uiState = viewModel.uiState.copy(errorState = WaitlistErrorState.NONE)
        }
    }

    val interaction = uiState.interaction
    if (interaction != null) {
        LaunchedEffect(Unit) {
            // `interaction` is cleared before navigating. Otherwise the same request would fire
            // again when this screen is composed after returning.
            viewModel.uiState = viewModel.uiState.copy(interaction = null)
            when (interaction) {
                is WaitlistInteraction.Details -> onDetails()
                WaitlistInteraction.Confirmation -> navigateToConfirmation()
                WaitlistInteraction.FirstTimeBooking -> navigateToHome()
                is WaitlistInteraction.PickTime -> {
                    navigateToPickTime(interaction.pickTimeModel)
                }
            }
        }
    }

    // Runs on every ON_RESUME, including the first one and each return from a screen reached
    // through the navigation above, so the list is reloaded each time.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.refreshData()
    }
}

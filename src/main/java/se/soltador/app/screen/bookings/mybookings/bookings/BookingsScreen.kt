/*
 * Renders the bookings list in a pull-to-refresh scaffold and turns one-shot fields of the view
 * model's state into side effects. When the state carries an interaction or a snackbar error flag,
 * a LaunchedEffect navigates, shares, opens a URL or shows a snackbar. It then writes the state
 * back with that field cleared, so each event is handled once. Bookings load on ON_CREATE, and
 * banner state is refreshed on every ON_RESUME. bookingsList spaces cards by their position and by
 * whether a header precedes them, and BookingsSkeleton is passed to the scaffold as its skeleton.
 */
package se.soltador.app.screen.bookings.mybookings.bookings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.components.BookingCard
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.app.screen.booking.checkout.components.BookingCardSkeleton
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.scaffold.PullToRefreshListScaffold
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingsScreen(
    viewModel: BookingsViewModel,
    lazyListState: LazyListState,
    navigateToDetails: (BookingDetailsModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToHome: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit
) {
    // Snapshot for this composition only; the effects below read and write viewModel.state
    // directly rather than this local copy.
    val viewState = viewModel.state
    val listShape = BokaTheme.shapes.medium
    PullToRefreshListScaffold(
        onRefresh = viewModel::pullToRefresh,
        contentPadding = menuBarContentPadding(PaddingValues()),
        list = BookingsListContent(viewState, viewModel, navigateToHome, listShape),
        loadingState = viewState.loadingState,
        state = lazyListState,
        skeleton = { BookingsSkeleton() }
    )

    viewState.interaction?.let { interaction ->
        val context = LocalContext.current
        // Keyed on Unit, the effect starts when this branch enters composition and does not
        // restart while interaction stays non-null. Clearing interaction at the end removes the
        // branch, so the next interaction starts a fresh effect.
        LaunchedEffect(Unit) {
            when (interaction) {
                is BookingsInteraction.Details -> navigateToDetails(interaction.model)
                is BookingsInteraction.OpenActivatePaymentFlow -> navigateToActivatePayment()
                is BookingsInteraction.Share -> {
                    GeneralUtils.share(context, interaction.text)
                }
                is BookingsInteraction.OpenUrl -> {
                    CustomTabUtils.openUrlWithDefaultAnimation(context, interaction.url)
                }
            }

            // Re-reads viewModel.state instead of using viewState, so changes made while the
            // interaction ran are not overwritten; only interaction is reset.
            viewModel.state = viewModel.state.copy(interaction = null)
        }
    }

    if (viewState.isSnackbarError) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
            // Resetting the flag lets a later error show a new snackbar; while the flag stays
            // true, this effect is not relaunched.
            viewModel.state = viewModel.state.copy(isSnackbarError = false)
        }
    }

    // Only the ON_CREATE event triggers the initial load, so returning to the screen does not
    // refetch; banner state is refreshed on each resume instead.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.loadBookings()
    }
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.bannerStateOnResume()
    }
}

/**
 * The caller supplies the key for each item; Compose requires keys to be unique within the list.
 */
internal fun LazyListScope.bookingsList(
    bookings: List<BookingCardData>,
    hasHeader: Boolean,
    key: (index: Int, booking: BookingCardData) -> Any
) {
    itemsIndexed(bookings, key = key) { index, booking ->
        // The first card sits flush when nothing is shown above it, the last one always does.
        val top = if (index == 0 && !hasHeader) 0.dp else BokaTheme.spacing.small
        // With three cards and no header, tops are 0, small, small and bottoms are small, small,
        // 0, so neighbouring cards are separated by two small spacings.
        val bottom = if (index == bookings.lastIndex) 0.dp else BokaTheme.spacing.small
        BookingCard(
            placeName = booking.placeName,
            placeIconUrl = booking.placeIconUrl,
            date = booking.startDate,
            employeeName = booking.employeeName ?: stringResource(R.string.any_employee),
            mainServiceName = booking.mainServiceName,
            extraServicesCount = booking.extraServicesCount,
            bookingStatus = booking.bookingStatus,
            score = booking.score,
            actions = booking.actions,
            onRatingClick = booking.onRatingClick,
            onClick = booking.onClick,
            modifier = Modifier.padding(
                start = BokaTheme.spacing.medium,
                top = top,
                end = BokaTheme.spacing.medium,
                bottom = bottom
            )
        )
    }
}

@Composable
fun BookingsSkeleton() {
    Column(
        modifier = Modifier.padding(BokaTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // The number of placeholder cards is fixed and does not depend on how many bookings will
        // load.
        repeat(3) {
            BookingCardSkeleton()
        }
    }
}

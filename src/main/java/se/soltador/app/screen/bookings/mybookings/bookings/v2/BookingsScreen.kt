/*
 * Renders the bookings list screen in Compose. BookingsScreen reads the view model's state, wraps
 * the list in pull-to-refresh and passes view model callbacks down to BookingsContent, which shows
 * a skeleton overlay while the first page loads. One-shot events (an interaction or a snackbar
 * error) live in the state; each is handled in a LaunchedEffect and then cleared by writing back a
 * copy of the state, so it runs once. Lifecycle effects start the banner refresh and booking
 * updates on create and call the resume hook. The remaining composables draw booking cards, the
 * show-more button, the canceled-bookings toggle and the action button on a card.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.BookingActionType
import se.soltador.app.screen.booking.checkout.components.BookingCardData
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsInteraction
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsUiState
import se.soltador.app.screen.bookings.mybookings.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.bookings.v2.components.BookingCard
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.components.PullToRefresh
import se.soltador.design.components.Toggle
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.ColoredButton
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold
import se.soltador.design.util.rememberThrottledClick

@Composable
internal fun BookingsScreen(
    viewModel: BookingsViewModel,
    lazyListState: LazyListState,
    onNavigateToDetails: (BookingDetailsModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToHome: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    // This snapshot drives this composition only; the callbacks below read viewModel.state again
    // when they run, so each copy starts from the latest state and not from this value.
    val state = viewModel.state

    PullToRefresh(
        isRefreshing = state.isPullToRefresh,
        onRefresh = viewModel::pullToRefresh,
    ) {
        // Turning on the canceled toggle copies the current state with showCanceledBookings set
        // and leaves every other field unchanged.
        BookingsContent(
            state = state,
            listState = lazyListState,
            onShowCanceledClick = {
                viewModel.setState(viewModel.state.copy(showCanceledBookings = it))
            },
            onRetry = viewModel::tryAgain,
            onBannerAction = viewModel::onBannerClick,
            onEmptyAction = navigateToHome,
            onPaginationAction = viewModel::loadNextPage,
        )
    }

    // The effect is keyed on Unit, so it runs once each time this branch enters composition.
    // Clearing the interaction takes the branch out again, and the next non-null interaction then
    // starts a fresh effect.
    state.interaction?.let {
        // Captured here because a CompositionLocal can only be read during composition, not inside
        // the effect's coroutine.
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            when (it) {
                is BookingsInteraction.Details -> {
                    onNavigateToDetails(it.model)
                }
                is BookingsInteraction.OpenActivatePaymentFlow -> {
                    navigateToActivatePayment()
                }
                is BookingsInteraction.OpenUrl -> {
                    CustomTabUtils.openUrlWithDefaultAnimation(
                        context = context,
                        url = it.url,
                    )
                }
                is BookingsInteraction.Share -> {
                    GeneralUtils.share(context, it.text)
                }
            }

            // Runs after the interaction has been handled. It re-reads viewModel.state so that
            // fields changed meanwhile are kept and only the interaction is nulled.
            viewModel.setState(viewModel.state.copy(interaction = null))
        }
    }

    // Same pattern as the interaction. The message is shown once, then the flag is reset so the
    // branch leaves composition.
    if (state.isSnackbarError) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))
            viewModel.setState(viewModel.state.copy(isSnackbarError = false))
        }
    }

    // The observer is added once the owner is already created, and the lifecycle still replays
    // ON_CREATE to it. So this block runs when the screen first appears, not on every resume.
    LifecycleEventEffect(event = Lifecycle.Event.ON_CREATE) {
        viewModel.refreshBanner()
        viewModel.listenBookingUpdates()
    }

    // Fires on every resume of the lifecycle owner, including the first one right after creation.
    LifecycleEventEffect(event = Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
}

@Composable
private fun BookingsContent(
    state: BookingsUiState,
    listState: LazyListState,
    onShowCanceledClick: (Boolean) -> Unit,
    onRetry: () -> Unit,
    onBannerAction: (BannerData) -> Unit,
    onEmptyAction: () -> Unit,
    onPaginationAction: () -> Unit,
) {
    // isLoading and the overlay both test INITIAL_LOADING, so the skeleton only covers the first
    // load. Pagination and pull-to-refresh keep the real list visible.
    LazyScaffold(
        listState = listState,
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.large,
        ).menuBarContentPadding(),
        verticalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.large,
        ),
        // The bookings skeleton stands over the list while the first page loads.
        overlay = {
            if (state.loadingState == LoadingState.INITIAL_LOADING) bookingsScreenSkeleton(wide = state.isUpcoming)
        },
        isLoading = state.loadingState == LoadingState.INITIAL_LOADING,
    ) {
        BookingsLazyListContent(
            uiState = state,
            onShowCanceledClick = onShowCanceledClick,
            onRetry = onRetry,
            onEmptyAction = onEmptyAction,
            onBannerAction = onBannerAction,
            onPaginationAction = onPaginationAction,
        )
    }
}

/**
 * Lazy list keys must be unique. Start date plus place name therefore has to tell every booking in
 * the list apart.
 */
internal fun LazyListScope.bookingsList(bookings: List<BookingCardData>) {
    items(
        items = bookings,
        key = { item -> item.startDate + item.placeName },
    ) { data ->
        BookingItemContent(booking = data)
    }
}

/** One booking card; only the first available action is shown on it. */
@Composable
internal fun BookingItemContent(booking: BookingCardData) {
    // Only the first action becomes a button. For example, actions [A, B] show A alone. With no
    // actions the slot is null, and the card gets no action area.
    val mode: (@Composable () -> Unit)? = if (booking.actions.isNotEmpty()) {
        @Composable {
            BookingActionButton(
                type = booking.actions.first(),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    } else {
        null
    }
    // Merchant name and price are passed as null, so these cards leave them out. Taps are
    // throttled so that quick repeated taps on one card are dropped.
    BookingCard(
        placeName = booking.placeName,
        merchantName = null,
        serviceName = booking.mainServiceName,
        extraCount = booking.extraServicesCount,
        employeeName = booking.employeeName,
        priceText = null,
        date = booking.startDate,
        bookingStatus = booking.bookingStatus,
        onRateClick = booking.onRatingClick,
        onClick = rememberThrottledClick(onClick = { booking.onClick() }),
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
        mode = mode,
    )
}

@Composable
internal fun ShowMoreButton(
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    // The Box centres the full-width button inside whatever size the caller's modifier gives.
    // While isLoading is true, the button shows its loading state.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        ColoredButton(
            text = stringResource(R.string.generic_show_more),
            size = ButtonSize.LARGE,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            loading = isLoading,
        )
    }
}

@Composable
internal fun ShowCanceledBookingsToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    // Background and border come before the padding, so both cover the whole row and the padding
    // only insets the content. The end inset is smaller than the start inset.
    Row(
        modifier = modifier
            .background(
                color = BokaTheme.colors.background.secondary,
                shape = BokaTheme.shapes.small,
            )
            .border(
                width = 1.dp,
                color = BokaTheme.colors.border.primary,
                shape = BokaTheme.shapes.small,
            )
            .padding(
                start = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.extraSmall,
            ),
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(Icons.Calendar.Default),
            contentDescription = null,
        )
        // Weight 1f lets the label take all the width left over, which pushes the toggle to the
        // row's end.
        Text(
            text = stringResource(R.string.show_canceled_bookings),
            modifier = Modifier.weight(1f),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.body.medium,
        )
        // The checked state comes from the caller. Flipping the toggle only reports the new value
        // through onCheckedChange.
        Toggle(checked, onCheckedChange)
    }
}

@Composable
private fun BookingActionButton(
    type: BookingActionType,
    modifier: Modifier,
) {
    // The icon is optional. When it is null, leadingContent is null too, and the button has no
    // leading slot.
    val icon = type.icon
    // The action's click is throttled like the card's own click, so quick repeated taps on one
    // button are dropped.
    OutlinedButton(
        text = stringResource(type.text),
        size = ButtonSize.SMALL,
        onClick = rememberThrottledClick(onClick = { type.action() }),
        modifier = modifier,
        leadingContent = icon?.let {
            {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                )
            }
        },
    )
}

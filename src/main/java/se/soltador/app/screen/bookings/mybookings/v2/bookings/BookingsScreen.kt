/*
 * Shows the user's bookings as a pull-to-refresh list, with an optional banner, a toggle for
 * canceled bookings, and then an error state, an empty state or the booking cards, in that order
 * of precedence. Every read comes from model.uiState and every user action writes a copied state
 * back to it, so the model holds all state for the screen. Navigation, sharing, URL opening and
 * snackbar errors are set in state as one-shot values; effects act on them once and then clear
 * them. Lifecycle effects ask the model to consider showing the NPS prompt and starting the
 * payment activation flow.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.ui.composeui.LabeledToggle
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.bannerType
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.components.BookingCard
import se.soltador.app.screen.booking.v2.components.BookingCardSkeleton
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.nps.NPSScreen
import se.soltador.app.utils.CustomTabUtils
import se.soltador.app.utils.GeneralUtils
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.scaffold.PullToRefreshListScaffold
import se.soltador.design.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.LoadingState

/**
 * Callbacks run the navigation chosen by pending interactions; showSnackbar is also passed to the
 * NPS screen for its success message.
 */
@Composable
fun BookingsScreen(
    model: BookingsViewModel,
    navigateToDetails: (BookingDetailsModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToHome: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    val state = model.uiState
    val listState = rememberLazyListState()

    PullToRefreshListScaffold(
        onPullToRefreshTriggered = {
            if (!model.uiState.isLoading) {
                // The refresh is ignored while a load is already running, and the loading state is
                // set before loading starts so the scaffold receives PULL_TO_REFRESH.
                model.uiState = model.uiState.copy(loadingState = LoadingState.PULL_TO_REFRESH)
                model.loadBookings()
            }
        },
        contentPadding = ScaffoldDefaults.ZeroPadding,
        null,
        null,
        loadingState = state.loadingState,
        null,
        skeletonContent = { BookingsSkeleton() },
        scrollState = listState,
        false,
        false,
        content = {
            val cards = state.data
            if (state.banner != null) {
                // The fixed key lets the lazy list keep the banner item's identity when the items
                // below it change.
                item("banner_card") {
                    val padding = BDTheme.spacing.medium

                    // A CTA click sends its analytics event only when the CTA carries one, and
                    // opens a URL only when it carries one, through the OpenUrl interaction.
                    Banner(
                        bannerData = state.banner,
                        onCtaClicked = { bannerData ->
                            val analytics = model.analytics
                            bannerData.cta?.analyticsEvent?.let { analyticsEvent ->
                                analytics.tracker.trackCustomEvent(
                                    analyticsEvent,
                                    analytics.screen,
                                    AnalyticEntity(Analytic.Property.BANNER_TYPE, bannerType(bannerData)),
                                )
                            }
                            bannerData.cta?.url?.let { url ->
                                model.uiState = model.uiState.copy(interaction = BookingsInteraction.OpenUrl(url))
                            }
                        },
                        modifier = Modifier
                            .padding(padding)
                            .clip(BDTheme.shapes.medium)
                    )
                }
            }

            item("canceled_bookings_toggle") {
                // The toggle reads the current value from model.uiState, not the callback
                // argument, and tracks the new value: if canceled bookings are hidden (false), it
                // tracks TRUE and then sets the flag to true.
                LabeledToggle(
                    checked = state.showCanceledBookings,
                    onCheckedChange = {
                        val showCanceledBookings = model.uiState.showCanceledBookings
                        val analytics = model.analytics
                        analytics.tracker.track(
                            Analytic.Event.SHOW_CANCELED_BOOKINGS_TOGGLED,
                            analytics.screen,
                            AnalyticEntity(
                                Analytic.Property.ACTIVE,
                                if (!showCanceledBookings) Analytic.Value.TRUE else Analytic.Value.FALSE
                            ),
                        )
                        model.uiState = model.uiState.copy(showCanceledBookings = !showCanceledBookings)
                    },
                    contentPadding = PaddingValues(
                        horizontal = BDTheme.spacing.medium,
                        vertical = BDTheme.spacing.small
                    ),
                    label = showCanceledBookingsLabel,
                )
            }

            when {
                // An error takes priority over the empty and list branches, even if cards are
                // present.
                state.isError -> item {
                    // Retrying first calls refreshIfIdle and falls back to loadBookings only when
                    // that call returns false.
                    BookingsErrorState(action = {
                        if (!model.refreshIfIdle()) {
                            model.loadBookings()
                        }
                    })
                }

                cards.isEmpty() -> item {
                    // isUpcoming picks only the title; the message is the same for both tabs.
                    BookingsEmptyState(isUpcoming = state.isUpcoming, action = navigateToHome)
                }

                else -> itemsIndexed(
                    items = cards,
                    key = { _, it -> it.heading },
                ) { index, item ->
                    BookingCard(
                        title = item.title,
                        imageUrl = item.imageUrl,
                        startDateText = item.startDate,
                        subtitle = item.subtitle ?: stringResource(R.string.any_employee),
                        servicesText = item.services,
                        labelType = item.labelType,
                        score = item.score,
                        actions = item.actions,
                        onRatingClick = item.onRatingClick,
                        onClick = item.onClick,
                        modifier = Modifier
                            .animateItem(
                                fadeInSpec = spring(stiffness = 400f),
                                placementSpec = spring(
                                    stiffness = 400f,
                                    visibilityThreshold = IntOffset.VisibilityThreshold,
                                ),
                                fadeOutSpec = spring(stiffness = 400f),
                            )
                            .padding(
                                top = BDTheme.spacing.medium,
                                bottom = if (index == cards.size - 1) BDTheme.spacing.large else 0.dp,
                            )
                            .padding(horizontal = BDTheme.spacing.medium)
                    )
                }
            }
        },
    )

    // A pending interaction is handled once, then cleared to null.
    state.interaction?.let { interaction ->
        val context = LocalContext.current
        // The Unit key starts this effect once each time the branch enters composition. Clearing
        // the interaction removes the branch, so the next interaction launches a fresh effect.
        LaunchedEffect(Unit) {
            // Each BookingsInteraction type maps to one action: a navigation callback, sharing
            // text, or opening a custom tab.
            when (interaction) {
                is BookingsInteraction.Details -> navigateToDetails(interaction.model)
                is BookingsInteraction.OpenActivatePaymentFlow -> navigateToActivatePayment()
                is BookingsInteraction.Share -> GeneralUtils.shareText(context, interaction.share)
                is BookingsInteraction.OpenUrl -> CustomTabUtils.openUrl(context, interaction.url)
            }
            // The interaction is cleared after it is handled, so it does not run again on later
            // compositions.
            model.uiState = model.uiState.copy(interaction = null)
        }
    }

    // The snackbar error flag works like the interaction: one snackbar is shown, then the flag is
    // reset to false.
    if (state.isSnackbarError) {
        val context = LocalContext.current
        LaunchedEffect(Unit) {
            showSnackbar(
                SnackbarData(
                    message = context.getString(R.string.generic_error_message)
                )
            )
            model.uiState = model.uiState.copy(isSnackbarError = false)
        }
    }

    // The NPS screen stays in composition while showNPS is true, and closing it sets the flag to
    // false.
    if (state.showNPS) {
        NPSScreen(
            null,
            onClose = {
                model.uiState = model.uiState.copy(showNPS = false)
            },
            onFeedbackSentSucceeded = showSnackbar,
        )
    }

    // ON_CREATE fires once for this lifecycle owner, so the NPS check is not repeated on every
    // resume.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        model.tryShowNPS()
    }
    // Checking on every resume lets the payment flow start when the user comes back to the screen.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        model.tryActivatePaymentFlow()
    }
}

/**
 * Shown by the scaffold as its skeleton content while bookings load.
 */
@Composable
private fun BookingsSkeleton() {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(BDTheme.spacing.medium),
    ) {
        // Three placeholder cards fill the first screen, spaced and padded with the medium theme
        // spacing.
        repeat(3) {
            BookingCardSkeleton()
        }
    }
}

/**
 * Used when the loaded list is empty; the button runs the navigateToHome callback passed from
 * BookingsScreen.
 */
@Composable
private fun BookingsEmptyState(isUpcoming: Boolean, action: () -> Unit) {
    EmptyState(
        title = stringResource(
            if (isUpcoming) {
                R.string.my_bookings_upcoming_empty_title
            } else {
                R.string.my_bookings_finished_empty_title
            }
        ),
        message = stringResource(R.string.my_bookings_upcoming_empty_message),
        image = R.drawable.ic_upcoming_bookings_empty_state,
        action = EmptyStateWithAction(
            text = stringResource(R.string.my_bookings_empty_button),
            onClick = action,
        ),
    )
}

/**
 * The extra top padding moves the error message below the banner and toggle items above it.
 */
@Composable
private fun BookingsErrorState(action: () -> Unit) {
    EmptyState(
        modifier = Modifier.padding(top = BDTheme.spacing.extraLarge),
        title = stringResource(R.string.oops),
        message = stringResource(R.string.generic_error_message_try_again),
        action = EmptyStateWithAction(stringResource(R.string.try_again), action),
    )
}

/**
 * Kept as a top-level composable lambda, so each recomposition passes the same label instance to
 * LabeledToggle.
 */
private val showCanceledBookingsLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.my_bookings_canceled_title),
        style = BDTheme.typography.text16m,
        color = BDTheme.colors.text1,
    )
}

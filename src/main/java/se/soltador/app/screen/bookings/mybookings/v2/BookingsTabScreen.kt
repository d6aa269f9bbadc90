/*
 * Shows the bookings area as a scaffold with a tab row over animated content: tab 0 lists upcoming
 * bookings, tab 1 finished bookings and tab 2 the waitlist. The tab view model supplies the tabs,
 * the selected and previous tab and an optional pending interaction. Two keyed BookingsViewModel
 * instances back the first two tabs, and the waitlist view model comes from the caller. Navigation
 * callbacks pass down to the child screens, and a pending interaction is handled once and then
 * cleared from the tab state.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import se.soltador.app.R
import se.soltador.app.screen.booking.pitcktime.PickTimeModel
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.app.screen.bookings.mybookings.v2.bookings.BookingsScreen
import se.soltador.app.screen.bookings.mybookings.v2.bookings.BookingsViewModel
import se.soltador.app.screen.bookings.mybookings.v2.waitlist.WaitlistScreenV2
import se.soltador.app.screen.bookings.mybookings.v2.waitlist.WaitlistViewModelV2
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.scaffold.HeaderScaffold
import se.soltador.design.components.TabRow
import se.soltador.design.components.skeleton.SkeletonCard
import se.soltador.design.theme.BDTheme

/**
 * Three skeleton cards, the first with its own larger vertical padding, passed to the scaffold as
 * its skeleton content.
 */
@Composable
private fun SkeletonPlaceholder() {
    Column(
        modifier = Modifier.padding(horizontal = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
    ) {
        SkeletonCard(
            padding = PaddingValues(
                horizontal = BDTheme.spacing.medium,
                vertical = BDTheme.spacing.large,
            ),
        ) {}
        SkeletonCard {}
        SkeletonCard {}
    }
}

/**
 * Besides passing callbacks down, this calls onBookingDetails itself for pending detail
 * interactions; navigateToActivatePayment serves the booking tabs, while navigateToPayment and
 * navigateToConfirmation serve only the waitlist.
 */
@Composable
fun BookingsTabScreen(
    tabViewModel: BookingsTabViewModel,
    waitlistViewModel: WaitlistViewModelV2,
    navigateBack: () -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
    navigateToPayment: () -> Unit,
    onBookingDetails: (BookingDetailsModel) -> Unit,
    navigateToActivatePayment: () -> Unit,
    navigateToConfirmation: () -> Unit,
    navigateToPickTime: (model: PickTimeModel?) -> Unit,
) {

    val uiState = tabViewModel.getUiState()
    // Distinct keys give two separate instances of one class in the current ViewModel store;
    // without them both tabs would share one.
    val upcomingViewModel: BookingsViewModel = viewModel(key = "Upcoming") {
        BookingsViewModel(isUpcoming = true)
    }
    // The factory runs only when no instance with this key exists, so isUpcoming is fixed at first
    // creation.
    val finishedViewModel: BookingsViewModel = viewModel(key = "Finished") {
        BookingsViewModel(isUpcoming = false)
    }

    HeaderScaffold(
        header = { Text(text = stringResource(R.string.bookings)) },
        backgroundColor = Color.Transparent,
        padding = PaddingValues(bottom = BDTheme.spacing.xl),
        skeleton = false,
        skeletonComposable = {
            SkeletonPlaceholder()
        },
        content = {
            TabRow(
                tabs = uiState.tabs,
                selected = uiState.selectedTab,
                onSelected = tabViewModel::onTabSelected,
            )

            val transition = remember(uiState.selectedTab, uiState.previousTab) {
                // Remembered per selected/previous pair, so other recompositions reuse the same
                // transition spec.
                tabContentTransition(uiState.selectedTab, uiState.previousTab)
            }
            AnimatedContent(
                targetState = uiState.selectedTab,
                transitionSpec = transition,
                label = "Animate tabs content",
            ) { tabIndex: Int ->
                when (tabIndex) {
                    // Tabs 0 and 1 differ only in their view model; an index other than 0, 1 or 2
                    // shows nothing.
                    0 -> {
                        BookingsScreen(
                            viewModel = upcomingViewModel,
                            navigateBack = navigateBack,
                            navigateToDetails = onBookingDetails,
                            navigateToPayment = navigateToActivatePayment,
                            showSnackbar = showSnackbar,
                        )
                    }

                    1 -> {
                        BookingsScreen(
                            viewModel = finishedViewModel,
                            navigateBack = navigateBack,
                            navigateToDetails = onBookingDetails,
                            navigateToPayment = navigateToActivatePayment,
                            showSnackbar = showSnackbar,
                        )
                    }

                    // Here navigateToPayment receives the confirmation callback, and the outer
                    // navigateToPayment is used only for a new booking payment.
                    2 -> {
                        WaitlistScreenV2(
                            viewModel = waitlistViewModel,
                            navigateToPayment = navigateToConfirmation,
                            navigateBack = navigateBack,
                            navigateToPickTime = navigateToPickTime,
                            navigateToNewBookingPayment = navigateToPayment,
                            showSnackbar = showSnackbar,
                        )
                    }
                }
            }
        }
    )

    // LaunchedEffect keyed on Unit starts when this block enters composition; setting the
    // interaction to null removes the block, so the next interaction starts a fresh effect.
    uiState.interaction?.let { interaction ->
        LaunchedEffect(Unit) {
            when (interaction) {
                is BookingsTabInteraction.BookingDetails -> onBookingDetails(interaction.model)
                is BookingsTabInteraction.BookingDetailsFromCheckout -> onBookingDetails(interaction.model)
                is BookingsTabInteraction.BookingCancelled -> {
                    // A cancellation updates only the upcoming list.
                    upcomingViewModel.bookingCancelled(
                        bookingId = interaction.bookingId
                    )
                }
            }
            // Reads the state again instead of reusing uiState, so the copy starts from current
            // values, and clearing the interaction keeps it from running twice.
            tabViewModel.uiState.value = tabViewModel.getUiState().copy(interaction = null)
        }
    }

    // System back calls navigateBack on every tab.
    BackHandler(onBack = navigateBack)
}

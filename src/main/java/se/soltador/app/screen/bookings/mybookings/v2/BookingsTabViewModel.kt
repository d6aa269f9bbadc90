/*
 * Holds the bookings tab screen state as Compose state and sets it up from an optional navigation
 * model. On creation it turns the model into a preselected tab or a pending booking-details
 * interaction. It then keeps collecting the waitlist count from the app session repository and
 * rebuilds the tabs so the waitlist badge follows it. Every update copies the current state, so
 * rebuilding the tabs keeps the selected tab and interaction.
 */
package se.soltador.app.screen.bookings.mybookings.v2

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.prod.R
import se.soltador.app.screen.bookings.bookingdetails.BookingDetailsModel
import se.soltador.design.components.TabConfig

class BookingsTabViewModel(model: BookingsModel? = null) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Declared before init because init reads it through getUiState; it starts on tab 0 with no
     * interaction and a waitlist badge of 0.
     */
    val uiState = mutableStateOf(BookingsTabUiState(createTabs(0), 0, 0, null))

    // The waitlist tab carries the waitlist count as its badge value.
    private fun createTabs(waitlistCount: Int) = listOf(
        TabConfig(
            0,
            R.string.upcoming,
            0,
        ),
        TabConfig(
            1,
            R.string.finished,
            0,
        ),
        TabConfig(
            2,
            R.string.waitlist,
            waitlistCount,
        ))

    init {
        val appSessionRepository = DependencyProvider.appSessionRepository()

        // The deep-link and bundle-details routes both yield a plain BookingDetails interaction
        // with isBundle false; only the checkout route yields BookingDetailsFromCheckout.
        when (model) {
            is BookingsModel.NavigateToBookingDetails -> {
                uiState.value = getUiState().copy(
                    interaction = BookingsTabInteraction.BookingDetails(
                        BookingDetailsModel(
                            bookingId = model.bookingDetailsDeeplink.bookingId,
                            isBundle = false
                        )
                    )
                )
            }
            is BookingsModel.NavigateToBookingDetailsFromCheckout -> uiState.value = getUiState().copy(
                interaction = BookingsTabInteraction.BookingDetailsFromCheckout(
                    BookingDetailsModel(
                        bookingId = model.bookingId,
                        isBundle = false
                    )
                )
            )

            // Indexes 1 and 2 match the finished and waitlist tabs built by createTabs.
            BookingsModel.NavigateToFinishedBookings -> uiState.value = getUiState().copy(selectedTab = 1)

            BookingsModel.NavigateToWaitlist -> uiState.value = getUiState().copy(selectedTab = 2)

            is BookingsModel.NavigateToBookingDetailsFromBundleDetails -> {
                uiState.value = getUiState().copy(
                    interaction = BookingsTabInteraction.BookingDetails(
                        BookingDetailsModel(
                            bookingId = model.bookingId,
                            isBundle = false
                        )
                    )
                )
            }

            BookingsModel.NavigateToBookings,
            null -> Unit
        }

        // The collected value is the waitlist count despite its lambda name; for example, an
        // emission of 3 rebuilds the tabs with a badge of 3 on the waitlist tab.
        viewModelScope.launch {
            appSessionRepository.observeWaitlistCount()
                .collect { tabIndex ->
                    uiState.value = getUiState().copy(
                        tabs = createTabs(tabIndex)
                    )
                }
        }
    }

    fun getUiState(): BookingsTabUiState {
        return uiState.value
    }
}

/*
 * Holds the waitlist apply screen state and sends the add-to-waitlist request for the model's
 * requestData. State lives in a Compose MutableState read through uiState, and each update copies
 * the current value so other fields survive. Creation logs the slot details screen; a model
 * without an item sets skipApply and sends the request at once, otherwise the request waits for
 * makeWaitlistRequest or tryAgain. Success refreshes the user profile and fills placeId and a
 * confirmation view item; any other result sets isError.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.apply

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.bookings.mybookings.waitlist.apply.confirmation.WaitlistConfirmationViewItem
import se.soltador.app.screen.bookings.mybookings.waitlist.findMainService
import se.soltador.app.screen.bookings.mybookings.waitlist.getDateLabel
import se.soltador.app.screen.bookings.mybookings.waitlist.getTimeLabel
import se.soltador.app.utils.SpannableUtils

class WaitlistApplyViewModel(
    private val model: WaitlistApplyModel,
) : ViewModel() {

    private val userRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    private val waitlistRepository = DependencyProvider.provideWaitlistRepository()
    private val analyticsManager = DependencyProvider.provideAnalyticsManager()
    private val state: MutableState<WaitlistConfirmationUiState> = mutableStateOf(
        value = WaitlistConfirmationUiState()
    )

    init {
        analyticsManager.logScreenEvent(
            event = Analytic.Event.SCREEN_SHOWN,
            screen = Analytic.Screen.WAITLIST_SERVICE_SLOT_DETAILS_VIEW
        )
        if (model.item == null) {
            // state is declared above this init block, and initializers run in declaration order,
            // so uiState already has a value to copy here.
            state.value = uiState.copy(skipApply = true)
            makeWaitlistRequest()
        }
    }

    val uiState: WaitlistConfirmationUiState get() = state.value

    fun tryAgain() = makeWaitlistRequest()

    fun makeWaitlistRequest() {
        // isApplied turns true before the outcome is known and stays true on failure; isError is
        // cleared so a retry hides the earlier error.
        state.value = uiState.copy(isLoading = true, isError = false, isApplied = true)
        analyticsManager.logScreenEvent(
            event = Analytic.Event.SCREEN_SHOWN,
            screen = Analytic.Screen.WAITLIST_CONFIRMATION_VIEW
        )
        // The coroutine belongs to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            when (val result = waitlistRepository.addToWaitlist(model.requestData)) {
                is NetworkResult.Success -> {
                    val item = result.value
                    // The profile refresh runs before the state update, so the success state
                    // appears only after that call returns.
                    userRefreshRepository.refreshProfile()
                    state.value = uiState.copy(
                        isLoading = false,
                        placeId = item.place.id,
                        item = with(DependencyProvider.provideApplicationContext()) {
                            // Without a main service the item becomes null, yet isLoading still
                            // drops to false and placeId is still set.
                            val mainService = item.findMainService() ?: return@with null

                            WaitlistConfirmationViewItem(
                                id = item.id,
                                placeName = item.place.about.name,
                                placeAddressStreet = item.place.contact.address
                                    ?.street,
                                placeCity = item.place.contact.address?.city,
                                serviceName = mainService.name,
                                durationAndPricingLabel = SpannableUtils.buildPriceText(
                                    context = this,
                                    discountPrice = mainService.priceLabel,
                                    originalPrice = mainService.originalPriceLabel,
                                    fromPrefix = mainService.durationLabel
                                )?.toString(),
                                titleDateAndTimeOfDay = item.getTimeLabel(this),
                                descriptionDateAndTimeOfDay = item.getDateLabel(this)
                            )
                        }
                    )
                }
                else -> {
                    // Item and placeId keep their previous values, so a failed retry after a
                    // success still shows the old item.
                    state.value = uiState.copy(
                        isLoading = false,
                        isError = true
                    )
                }
            }
        }
    }
}

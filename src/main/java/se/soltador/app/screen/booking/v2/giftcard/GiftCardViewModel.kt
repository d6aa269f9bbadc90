/*
 * Runs the gift card entry step of checkout, keeping one Compose state object that the screen
 * reads. It reports a screen view when created, then sends each entered code to the repository for
 * validation against the current booking. Each addGiftCard call sets loading, then stores either
 * the added card or an error, and clears loading in both cases. An error stays in state until
 * resetError is called, because a new addGiftCard call leaves it untouched.
 */
package se.soltador.app.screen.booking.v2.giftcard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.retrofit.network.ErrorType
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.toErrorType
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.design.mp.components.util.LoadingState

internal class GiftCardViewModel(
    private val checkoutData: BookingCheckoutInputData,
    giftCardType: GiftCardType,
    private val repository: GiftCardRepository = GiftCardRepository()
) : ViewModel() {

    /**
     * Every change goes through copy on the current value, so fields set by separate calls are
     * kept, such as an error alongside a later loading state.
     */
    val state = mutableStateOf(
        GiftCardUiState(
            loadingState = LoadingState.NONE,
            giftCardType = giftCardType,
            error = null,
            newlyAddedGiftCard = null
        )
    )

    private val analytics = GiftCardAnalytics(
        DependencyProvider.provideAnalyticsManager(),
        "checkout_gift_card"
    )

    init {
        // The screen name depends on the card type, so VALUE reports checkout_add_value_card; the
        // when covers all three types, so a new GiftCardType must add a name here.
        analytics.trackScreenShownWith(
            screenName = when (giftCardType) {
                GiftCardType.UNIVERSAL -> "checkout_add_gift_card"
                GiftCardType.VALUE -> "checkout_add_value_card"
                GiftCardType.WELLNESS -> "checkout_add_wellness_card"
            },
            eventPropertyList = emptyList()
        )
    }

    fun addGiftCard(value: String) {
        // Set before the coroutine starts so the screen shows loading at once; both result
        // branches set it back to NONE.
        state.value = state.value.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            val place = checkoutData.place
            val employee = checkoutData.employee
            val bookingParams = checkoutData.bookingParams
            // Place, employee, services, time, bundle, campaigns and checkout id all come from
            // checkoutData, so the same code may validate differently for another booking.
            when (
                val result = repository.validateGiftCard(
                    value = value,
                    placeId = place.placeId,
                    employeeId = employee.employeeId,
                    bundleId = bookingParams.bundleToApply,
                    serviceIds = bookingParams.selectedServiceIds,
                    time = bookingParams.dateTime,
                    campaignIds = bookingParams.campaignIds,
                    checkoutId = checkoutData.checkoutId
                )
            ) {
                is NetworkResult.Success -> {
                    analytics.trackEvent(
                        eventName = Analytic.Event.CORRECT_GIFT_CARD_ADDED.eventName,
                        eventPropertyList = GiftCardAnalytics.buildEventProperties(
                            companyId = place.placeId
                        )
                    )
                    state.value = state.value.copy(
                        loadingState = LoadingState.NONE,
                        newlyAddedGiftCard = result.value as GiftCardActionResult.GiftCardAdded
                    )
                }
                is NetworkResult.Error -> {
                    analytics.trackEvent(
                        eventName = Analytic.Event.WRONG_GIFT_CARD_ADDED.eventName,
                        eventPropertyList = GiftCardAnalytics.buildEventProperties(
                            companyId = place.placeId
                        )
                    )
                    // Only a ServerError with a non-null response is mapped through toErrorType;
                    // any other error, or a missing response, becomes ErrorType.Generic.
                    state.value = state.value.copy(
                        loadingState = LoadingState.NONE,
                        error = (result as? NetworkResult.Error.ServerError)
                            ?.response
                            ?.toErrorType()
                            ?: ErrorType.Generic()
                    )
                }
            }
        }
    }

    /**
     * Clears the shown error, as the user edits the code again.
     */
    fun resetError() {
        state.value = state.value.copy(error = null)
    }
}

/*
 * Drives the add-value-card form, keeping the code field, loading flag, error and added card in
 * one Compose state object. addCard sends the entered code to the repository together with the
 * current checkout's place, employee and booking parameters. It writes the outcome back into
 * uiState, where the screen reads it. Screen-shown and success events go to analytics along the
 * way.
 */
package se.soltador.app.screen.booking.checkout.giftcard

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.retrofit.network.ErrorType
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.toErrorType
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.design.mp.components.util.LoadingState

class AddValueCardViewModel(
    private val checkoutData: BookingCheckoutInputData,
    private val repository: GiftCardRepository,
    analyticsManager: AnalyticsManager
) : ViewModel() {

    /**
     * The card type is set to VALUE here and this class never changes it, so the screen-name
     * choice in init always resolves to the value-card name.
     */
    var uiState by mutableStateOf(
        GiftCardUiState(
            giftCardType = GiftCardType.VALUE,
            codeField = TextFieldState(),
            error = null,
            newlyAddedGiftCard = null,
            loadingState = LoadingState.NONE
        )
    )
        private set

    private val analytics = GiftCardAnalytics(analyticsManager, BASE_PROPERTY_SOURCE)

    init {
        with(analytics) {
            trackScreenShownWith(
                screenName = when (uiState.giftCardType) {
                    GiftCardType.UNIVERSAL
                        -> "checkout_add_gift_card"

                    GiftCardType.WELLNESS
                        -> "checkout_add_wellness_card"

                    GiftCardType.VALUE
                        -> "checkout_add_value_card"
                },
            )
        }
        // clear the error when the user edits the code again
        viewModelScope.launch {
            // snapshotFlow emits the current text once at start, while error is still null, so
            // that first emission changes nothing. After a failed addCard the text is unchanged,
            // so the error stays until the text actually differs.
            snapshotFlow { uiState.codeField.text }
                .distinctUntilChanged()
                .collect {
                    if (uiState.error != null) {
                        uiState = uiState.copy(
                            error = null
                        )
                    }
                }
        }
    }

    companion object {

        private const val BASE_PROPERTY_SOURCE = "checkout_gift_card"
    }

    fun addCard() {
        // Clearing the error and setting LOADING before the launch updates the form at once, so a
        // retry with the same code does not keep showing the previous error.
        uiState = uiState.copy(error = null, loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            // Leading and trailing whitespace is trimmed from the entered code before it is sent.
            val result = repository.validateGiftCard(
                code = uiState.codeField.text.toString().trim(),
                placeId = checkoutData.place.id,
                employeeId = checkoutData.employee.employeeId,
                bundleToApply = checkoutData.bookingParams.bundleToApply,
                serviceIds = checkoutData.bookingParams.selectedServiceIds,
                startDateTime = checkoutData.bookingParams.dateTime,
                campaignIds = checkoutData.bookingParams.campaignIds,
                uniqueId = checkoutData.requestId
            )
            when {
                result is NetworkResult.Success -> {
                    // The success event goes out before the state update, with the confirm-booking
                    // step as screen name and the place id as company id.
                    analytics.trackEvent(
                        Analytic.Event.CORRECT_GIFT_CARD_ADDED.eventName,
                        listOf(
                            AnalyticEntity(
                                Analytic.Property.SCREEN_NAME,
                                Analytic.Screen.BOOKING_STEP_CONFIRM_BOOKING
                            ).toEventProperty(),
                            AnalyticEntity(
                                Analytic.Property.COMPANY_ID,
                                checkoutData.place.id
                            ).toEventProperty()
                        )
                    )
                    // If the success value is not a GiftCardAdded, the cast gives null. Loading
                    // then stops, but the screen's added-card callback does not fire.
                    uiState = uiState.copy(
                        newlyAddedGiftCard = result.value as? GiftCardActionResult.GiftCardAdded,
                        loadingState = LoadingState.NONE
                    )
                }

                else -> {
                    // Only a ServerError's response is mapped to an ErrorType. Any other failure,
                    // or a ServerError with a null response, falls back to ErrorType.Generic(0).
                    uiState = uiState.copy(
                        error = (result as? NetworkResult.Error.ServerError)?.response?.toErrorType()
                            ?: ErrorType.Generic(0),
                        loadingState = LoadingState.NONE
                    )
                }
            }
        }
    }
}

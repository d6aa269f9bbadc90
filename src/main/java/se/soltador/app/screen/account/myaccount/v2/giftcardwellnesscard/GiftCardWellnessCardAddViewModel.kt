/*
 * Drives the screen for adding a gift card or wellness card by code. State lives in a Compose
 * mutable state read through getUiState, so each replacement updates the composables that read it.
 * The card type is fixed at construction and picks both the analytics screen and the request type;
 * construction also logs a screen-shown event. addCard launches a coroutine that trims the code
 * and calls the repository. It turns the success, server error or network error result into a new
 * state copy, and logs an analytics event on success.
 */
package se.soltador.app.screen.account.myaccount.v2.giftcardwellnesscard

import se.soltador.app.screen.common.util.AddCardMessageCode

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.booking.UserGiftCard
import se.soltador.app.retrofit.api.giftcardwellnesscard.AddGiftCardWellnessCardRequest
import se.soltador.app.retrofit.api.giftcardwellnesscard.AddGiftCardWellnessCardRequestType
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.giftcard.GiftCardType
import se.soltador.design.util.LoadingState

class GiftCardWellnessCardAddViewModel(
    val giftCardType: GiftCardType,
    private val repository: GiftCardWellnessCardRepository = GiftCardWellnessCardRepository(),
) : ViewModel() {

    /**
     * Initial state has an empty code, no messages and no loading; every later change assigns a
     * copy of this value.
     */
    private val uiState = mutableStateOf(
        GiftCardWellnessCardAddUiState(
            giftCardType = giftCardType,
            code = TextFieldValue(),
            error = null,
            cardAdded = false,
            snackBarMessage = null,
            loadingState = LoadingState.NONE,
        ),
    )

    fun getUiState(): GiftCardWellnessCardAddUiState = uiState.value

    /**
     * UNIVERSAL and VALUE both report under the gift card screen; only WELLNESS gets its own
     * screen.
     */
    private val analytics = GiftCardWellnessCardAnalytics(
        manager = DependencyProvider.provideAnalyticsManager(),
        screen = when (giftCardType) {
            GiftCardType.UNIVERSAL -> Analytic.Screen.ADD_GIFT_CARD
            GiftCardType.WELLNESS -> Analytic.Screen.ADD_WELLNESS_CARD
            GiftCardType.VALUE -> Analytic.Screen.ADD_GIFT_CARD
        },
    )

    /**
     * Runs after analytics is assigned because Kotlin runs property initializers and init blocks
     * in declaration order; placed above analytics, this block would see it unset. Fires once per
     * view model instance.
     */
    init {
        analytics.analyticsManager.trackEvent(Analytic.Event.SCREEN_SHOWN, analytics.screen)
    }

    fun addCard() {
        // Runs in viewModelScope, so a pending request is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            if (uiState.value.code.text.isNotEmpty()) {
                var code = uiState.value.code.text
                // VALUE cards are sent with the same GIFTCARD request type as UNIVERSAL ones.
                val giftCardTypeString = when (giftCardType) {
                    GiftCardType.UNIVERSAL -> AddGiftCardWellnessCardRequestType.GIFTCARD
                    GiftCardType.WELLNESS -> AddGiftCardWellnessCardRequestType.WELLNESS
                    GiftCardType.VALUE -> AddGiftCardWellnessCardRequestType.GIFTCARD
                }
                code = code.trim()
                val response = repository.addCard(AddGiftCardWellnessCardRequest(code, giftCardTypeString.value))
                // The copies below read uiState.value after the response arrives, so any change
                // made while the request ran is kept and only the named fields are overwritten.
                uiState.value = when (response) {
                    is NetworkResult.Success -> {
                        // The event uses the card type and amount from the server response, not
                        // the local giftCardType.
                        val card: UserGiftCard = response.data
                        analytics.giftCardAdded(
                            giftCardType = card.type,
                            amount = card.amount,
                            placeId = card.place?.id,
                            placeName = card.place?.name,
                        )
                        uiState.value.copy(
                            cardAdded = true,
                            snackBarMessage = AddCardMessageCode.SUCCESS,
                            loadingState = LoadingState.NONE,
                        )
                    }

                    is NetworkResult.Error.ServerError -> {
                        // Maps the server's message string to a code. A null errorResponse, a null
                        // message or an unlisted string all fall to GENERIC; for example "expired"
                        // becomes EXPIRED.
                        val errorMessage = when (response.errorResponse?.message) {
                            "expired" -> AddCardMessageCode.EXPIRED
                            "already_saved" -> AddCardMessageCode.ALREADY_SAVED
                            "not_supported" -> AddCardMessageCode.NOT_SUPPORTED
                            "empty" -> AddCardMessageCode.EMPTY
                            "invalid_type" -> AddCardMessageCode.INVALID_TYPE
                            "not_found" -> AddCardMessageCode.NOT_FOUND
                            else -> AddCardMessageCode.GENERIC
                        }
                        // Known codes show inline through error. GENERIC has no specific text, so
                        // it goes to the snackbar instead and leaves error unchanged.
                        if (errorMessage == AddCardMessageCode.GENERIC) {
                            uiState.value.copy(
                                snackBarMessage = errorMessage,
                                loadingState = LoadingState.NONE,
                            )
                        } else {
                            uiState.value.copy(
                                error = errorMessage,
                                loadingState = LoadingState.NONE,
                            )
                        }
                    }

                    // Connection failures also end up as a generic snackbar message.
                    NetworkResult.Error.NetworkError -> {
                        uiState.value.copy(
                            snackBarMessage = AddCardMessageCode.GENERIC,
                            loadingState = LoadingState.NONE,
                        )
                    }
                }
            } else {
                // An empty field sends no request and shows MISSING inline.
                uiState.value = uiState.value.copy(
                    error = AddCardMessageCode.MISSING,
                    loadingState = LoadingState.NONE,
                )
            }
        }
    }
}

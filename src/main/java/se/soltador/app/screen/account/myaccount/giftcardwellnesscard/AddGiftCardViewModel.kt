/*
 * Drives the add-card screen for a gift card or wellness card. One Compose state object, uiState,
 * holds the entered code, the field and general errors, the snackbar message, the success flag and
 * the loading state, and every change replaces it with a copy. Building the view model logs a
 * screen-shown event, and a collector started in init clears the field error whenever the code
 * text changes. addCard checks the field, sends the trimmed code through the repository's service
 * with a request type taken from giftCardType, and turns the NetworkResult into a success, a
 * snackbar, a field error or a general error. A success also logs an analytics event with the card
 * and place details.
 */
package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.retrofit.api.booking.RawGiftCardType
import se.soltador.app.retrofit.api.giftcardwellnesscard.AddGiftCardWellnessCardRequest
import se.soltador.app.retrofit.api.giftcardwellnesscard.AddGiftCardWellnessCardRequestType
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.screen.common.util.AddCardMessageUtil
import se.soltador.design.mp.components.util.LoadingState

class AddGiftCardViewModel(
    private val giftCardType: GiftCardType,
    private val repository: GiftCardWellnessCardRepository,
    analyticsManager: AnalyticsManager,
) : ViewModel() {
    /**
     * Data class copy is shallow, so every later copy keeps this same TextFieldState instance, and
     * user input stays in one object for the whole life of the view model.
     */
    internal val uiState = mutableStateOf(
        GiftCardWellnessCardAddUiState(
            giftCardType = giftCardType,
            codeField = TextFieldState(),
            fieldError = null,
            generalError = null,
            cardAdded = false,
            snackBarMessage = null,
            loadingState = LoadingState.NONE
        )
    )

    private val analytics = GiftCardWellnessCardAnalytics(
        manager = analyticsManager,
        screen = when (giftCardType) {
            GiftCardType.WELLNESS -> Analytic.Screen.ADD_WELLNESS_CARD
            else -> Analytic.Screen.ADD_GIFT_CARD
        }
    ).apply {
        // This runs during property initialization, so SCREEN_SHOWN is logged once for each view
        // model instance, not each time the screen is composed.
        analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, getScreen())
    }

    /**
     * Used when no dependencies are injected: it creates a default repository and takes the
     * analytics manager from DependencyProvider.
     */
    constructor(giftCardType: GiftCardType) : this(
        giftCardType,
        GiftCardWellnessCardRepository(),
        DependencyProvider.provideAnalyticsManager()
    )

    init {
        viewModelScope.launch {
            // snapshotFlow also emits the starting text once, which only clears an error that is
            // already null. distinctUntilChanged keeps a repeated equal string from clearing
            // again.
            snapshotFlow { uiState.value.codeField.text.toString() }
                .distinctUntilChanged()
                .collect {
                    // If the user edited the text field we want to clean its error state
                    uiState.value = uiState.value.copy(fieldError = null)
                }
        }
    }

    /**
     * When called from a composable, reading uiState.value registers the read with Compose, so the
     * caller recomposes when the state is replaced.
     */
    fun getUiState() = uiState.value

    fun addCard() {
        viewModelScope.launch {
            // An empty field sets the MISSING field error and makes no network call.
            if (uiState.value.codeField.text.isEmpty()) {
                uiState.value = uiState.value.copy(
                    fieldError = AddCardMessageCode.MISSING,
                    loadingState = LoadingState.NONE
                )
            } else {
                // trim on the CharSequence drops surrounding whitespace, so " AB12 " is sent as
                // "AB12"; toString turns the result into the String the request needs.
                val giftCardNumber = uiState.value.codeField.text.trim().toString()
                val requestType = when (giftCardType) {
                    GiftCardType.WELLNESS -> AddGiftCardWellnessCardRequestType.WELLNESS
                    else -> AddGiftCardWellnessCardRequestType.GIFTCARD
                }
                // Every outcome below sets loadingState back to NONE. Only the success branch sets
                // cardAdded.
                when (val response = repository.service.addGiftCard(
                    AddGiftCardWellnessCardRequest(giftCardNumber, requestType.requestType)
                )) {
                    is NetworkResult.Success -> {
                        // The analytics event uses the server's answer (amount, raw type, optional
                        // place), not the locally chosen giftCardType, and it is logged before the
                        // state changes.
                        logAddGiftCardEvent(
                            giftCardAmount = response.value.amount,
                            giftCardType = response.value.type,
                            placeId = response.value.place?.id,
                            placeName = response.value.place?.name,
                        )
                        uiState.value = uiState.value.copy(
                            cardAdded = true,
                            snackBarMessage = AddCardMessageCode.SUCCESS,
                            loadingState = LoadingState.NONE
                        )
                    }

                    // NetworkError is a single object, so it is matched by value rather than with
                    // is, and it becomes a generic snackbar.
                    NetworkResult.Error.NetworkError -> {
                        uiState.value = uiState.value.copy(
                            snackBarMessage = AddCardMessageCode.GENERIC,
                            loadingState = LoadingState.NONE
                        )
                    }

                    is NetworkResult.Error.ServerError -> {
                        // handle base on field error needing to show through field or a snackbar
                        val code = AddCardMessageUtil.parseMessageCode(response.response?.message)
                        // GENERIC is checked first, so it always goes to the snackbar whatever
                        // isFieldError says about it.
                        when {
                            code == AddCardMessageCode.GENERIC -> {
                                uiState.value = uiState.value.copy(
                                    snackBarMessage = code,
                                    loadingState = LoadingState.NONE
                                )
                            }

                            // Field errors show next to the input and are cleared by the init
                            // collector as soon as the user edits the code.
                            code.isFieldError() -> {
                                uiState.value = uiState.value.copy(
                                    fieldError = code,
                                    loadingState = LoadingState.NONE
                                )
                            }

                            else -> {
                                // Any other parsed code is stored as a general error for the
                                // screen to show apart from the field.
                                uiState.value = uiState.value.copy(
                                    generalError = code,
                                    loadingState = LoadingState.NONE
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The event name depends on the raw type: UGCW logs wellness_card_added and every other type
     * logs gift_card_added.
     */
    private fun logAddGiftCardEvent(
        giftCardAmount: Long,
        giftCardType: RawGiftCardType,
        placeId: Int?,
        placeName: String?
    ) {
        analytics.analyticsManager.logCustomScreenEvent(
            if (giftCardType == RawGiftCardType.UGCW) {
                "wellness_card_added"
            } else {
                "gift_card_added"
            },
            analytics.getScreen(),
            *listOfNotNull(
                AnalyticEntity(
                    property = Analytic.Property.CARD_TYPE,
                    value = giftCardType,
                ),
                AnalyticEntity(
                    property = Analytic.Property.CARD_VALUE,
                    value = giftCardAmount,
                ),
                placeId?.let {
                    // listOfNotNull drops the place entries when their value is null, so a card
                    // with no place sends only CARD_TYPE and CARD_VALUE before the list is spread
                    // into the vararg.
                    AnalyticEntity(
                        property = Analytic.Property.COMPANY_ID,
                        value = placeId,
                    )
                },
                placeName?.let {
                    AnalyticEntity(
                        property = Analytic.Property.COMPANY_NAME,
                        value = placeName,
                    )
                }
            ).toTypedArray()
        )
    }
}

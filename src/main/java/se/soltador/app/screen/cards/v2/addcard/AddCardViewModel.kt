/*
 * Runs an add-card screen built on the Adyen card component, keeping all screen state in one
 * Compose state value that is replaced with a copy on each change. On creation it logs a screen
 * event, fetches the payment method and builds a checkout configuration. After that, adyenCallback
 * receives component events. On submit, the encrypted fields are checked and sent to the backend,
 * and the response is mapped to state: a card id, an action for the component, or an error. When
 * an action returns, its details go to the finalize call and pass through the same mapping.
 */
package se.soltador.app.screen.cards.v2.addcard

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.adyen3ds2.Authentication3DS2Exception
import com.adyen.checkout.adyen3ds2.Cancelled3DS2Exception
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.card
import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.core.CheckoutConfiguration
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.core.api.Environment
import com.adyen.checkout.core.PermissionHandlerCallback
import com.datadog.android.log.Logger
import kotlinx.coroutines.launch
import org.json.JSONObject
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenCard
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.toDescription
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.retrofit.api.adyen.AddAdyenCardCall
import se.soltador.app.retrofit.network.ErrorResponse
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.cards.addcard.AddCardAnalytics
import se.soltador.app.screen.cards.addcard.AddCardModel
import se.soltador.app.screen.cards.v2.addcard.model.AdyenCardValidationResult
import se.soltador.app.utils.AdyenUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * The model is only used to seed the first state, and analyticsManager is used directly only for
 * the screen event in init; later tracking goes through the analytics wrapper.
 */
class AddCardViewModel(
    model: AddCardModel,
    private val repository: AdyenRepository,
    analyticsManager: AnalyticsManager,
    private val preferences: PreferenceManager,
    private val logger: Logger,
    private val stringProvider: StringProvider
) : ViewModel() {

    private val analytics = AddCardAnalytics(analyticsManager)

    /**
     * The state starts in INITIAL_LOADING until the payment-method fetch in init replaces it.
     */
    private val uiState = mutableStateOf(
        AddCardUiState(model, null, null, false, null, null, LoadingState.INITIAL_LOADING)
    )

    init {
        // Track screen shown event
        analyticsManager.logScreenEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.ADD_NEW_CARD,
            AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, Analytic.Screen.ADD_NEW_CARD)
        )

        // Load the Adyen payment method and build the checkout configuration
        viewModelScope.launch {
            // The block's result becomes the new state only after workAtLeast returns, with a
            // minimumDuration of 1000 passed in.
            setUiState(workAtLeast(minimumDuration = 1000) {
                when (val paymentMethodResult = repository.getAdyenPaymentMethodForAddCard()) {
                    is NetworkResult.Success -> {
                        // The locale comes from the app language saved in preferences, not from
                        // the device.
                        val adyenConfiguration = CheckoutConfiguration(
                            Environment.EUROPE,
                            "YOUR_ADYEN_CLIENT_KEY",
                            preferences.getAppLanguage().toLocale()
                        ) {
                            // Requiring the holder name here matches validate, which rejects a
                            // payment method whose holderName is null.
                            card { setHolderNameRequired(true) }
                        }

                        // On success the error flag is cleared, the configuration is stored with
                        // the fetched payment method, and loading ends.
                        getUiState().copy(
                            showError = false,
                            adyenConfiguration = AdyenConfiguration(
                                checkoutConfiguration = adyenConfiguration,
                                paymentMethod = paymentMethodResult.value
                            ),
                            loadingState = LoadingState.NONE
                        )
                    }

                    is NetworkResult.Error -> {
                        (paymentMethodResult as? NetworkResult.Error.ServerError)?.let {
                            // Only server errors are tracked; other error kinds go straight to the
                            // error state without analytics.
                            analytics.trackServerError(it)
                        }
                        // A null message still sets showError, so the error is shown without
                        // specific text.
                        getUiState().withErrorMessage(errorMessage = null)
                    }
                }
            })
        }
    }

    /**
     * Every transition in this class reads this value and writes back a copy of it.
     */
    fun getUiState(): AddCardUiState {
        return uiState.value
    }

    fun setUiState(newState: AddCardUiState) {
        uiState.value = newState
    }

    /**
     * Event flow: onSubmit leads to submitForm and then mapResponse, and onAdditionalDetails leads
     * to finalizeAddCard and then mapResponse. onError and onPermissionRequest handle the
     * remaining component events.
     */
    val adyenCallback = object : AdyenCallback {
        override fun onStateChanged(state: CardComponentState) {
        }

        override fun onSubmit(state: CardComponentState) {
            // Form submitted
            val paymentMethod = state.data.paymentMethod

            // An invalid form or a missing payment method goes to the else branch without any
            // network call.
            if (state.isValid && paymentMethod != null) {
                // Loading is set before the coroutine starts so progress shows at once; the
                // coroutine later overwrites it with the result of submitForm, which reads the
                // state again at that time.
                setUiState(
                    getUiState().copy(
                        showError = false,
                        loadingState = LoadingState.LOADING
                    )
                )
                viewModelScope.launch {
                    setUiState(submitForm(paymentMethod))
                }
            } else {
                // Show error (submitting form without valid details)
                setUiState(getUiState().withErrorMessage(errorMessage = null))
            }
        }

        override fun onAdditionalDetails(actionComponentData: ActionComponentData) {
            // Action initiated and we have returned
            viewModelScope.launch {
                // Details and paymentData from the finished action go back to the backend. The
                // response goes through mapResponse, so another action can be required and stored
                // again.
                when (val finalizeResponse = repository.finalizeAddCard(
                    FinalizeAdyenCardRequest(
                        details = actionComponentData.details,
                        paymentData = actionComponentData.paymentData
                    )
                )) {
                    is NetworkResult.Success -> setUiState(mapResponse(finalizeResponse.value))
                    is NetworkResult.Error -> setUiState(getUiState().withErrorMessage(errorMessage = null))
                }
            }
        }

        // Example: an Authentication3DS2Exception whose message contains "timed out" shows the
        // timeout text. A null message is treated as empty, so it gets the generic text, as does
        // any exception not listed.
        override fun onError(componentError: ComponentError) {
            // Adyen component produced an error, map to one of our errors and display it
            setUiState(
                when (val exception = componentError.exception) {
                    is Cancelled3DS2Exception -> getUiState().withoutToast()
                    is Authentication3DS2Exception -> getUiState().withErrorMessage(
                        errorMessage = if ((exception.message
                                ?: "").contains("timed out")
                        ) {
                            stringProvider.getString(R.string.adyen_action_timeout)
                        } else {
                            stringProvider.getString(R.string.generic_error_message)
                        }
                    )

                    else -> getUiState().withErrorMessage(
                        errorMessage = stringProvider.getString(R.string.generic_error_message)
                    )
                }
            )
        }

        // The request is only logged with tag "418"; permissionCallback is not invoked here.
        override fun onPermissionRequest(
            requiredPermission: String,
            permissionCallback: PermissionHandlerCallback
        ) {
            // Unexpected permission request, report it
            logger.e(
                "418",
                IllegalStateException(
                    "Permission request from Adyen: $requiredPermission"
                )
            )
        }
    }

    /**
     * Returns the next state rather than setting it; onSubmit applies it.
     */
    private suspend fun submitForm(adyenValues: CardPaymentMethod): AddCardUiState {
        when (val adyenCardValidated = adyenValues.validate()) {
            is AdyenCardValidationResult.Ok -> {
                // Card result OK, now add the card through our backend
                when (val addCardResult =
                    repository.addCard(
                        AddAdyenCardCall.Request(adyenCardValidated.card, AdyenUtils.createRedirectInfo())
                    )) {
                    is NetworkResult.Success -> {
                        return mapResponse(addCardResult.value)
                    }

                    is NetworkResult.Error -> {
                        (addCardResult as? NetworkResult.Error.ServerError)?.let {
                            analytics.trackServerError(it)
                        }
                        // Unlike withErrorMessage, this copy keeps the existing errorMessage and
                        // adyenAction.
                        return getUiState().copy(
                            showError = true,
                            loadingState = LoadingState.NONE
                        )
                    }
                }
            }

            is AdyenCardValidationResult.Error -> {
                // The missing-field list from validate is not carried into the state; only the
                // generic error flag is set.
                return getUiState().withErrorMessage(errorMessage = null)
            }
        }
    }

    /**
     * Shared by the first add-card response and the finalize response, so both reach the same
     * three outcomes.
     */
    private fun mapResponse(response: AddCardResponse): AddCardUiState {
        // Map adyen response to our UI
        return when (response) {
            is AddCardResponse.AuthorizedAddCardResponse -> {
                // A set resultingCardId marks that the card was added.
                getUiState().copy(
                    resultingCardId = response.id,
                    showError = false,
                    loadingState = LoadingState.NONE
                )
            }

            is AddCardResponse.ActionRequiredAddCardResponse -> {
                // The action arrives as a JSON string and is deserialized into an Action.
                // loadingState is left unchanged, so it stays LOADING from onSubmit while the
                // action runs.
                getUiState().copy(
                    adyenAction = AdyenCallbackAction.CardVerificationCallbackAction(
                        Action.SERIALIZER.deserialize(
                            JSONObject(response.actionString)
                        )
                    )
                )
            }

            is AddCardResponse.RefusedAddCardResponse -> {
                // A refusal is reported as a server error with code 418 and the Adyen error
                // description; the user sees the backend's userError text.
                analytics.trackServerError(
                    NetworkResult.Error.ServerError(
                        code = 418,
                        response = ErrorResponse(response.adyenError.toDescription())
                    )
                )
                getUiState().withErrorMessage(response.userError)
            }
        }
    }
}

// Builds the card from the encrypted fields, or lists the fields that are missing
private fun CardPaymentMethod.validate(): AdyenCardValidationResult {
    // The properties are copied into locals so the null checks below smart-cast them to non-null
    // types.
    val cardNumber = encryptedCardNumber
    val expiryMonth = encryptedExpiryMonth
    val expiryYear = encryptedExpiryYear
    val holder = holderName
    return if (cardNumber != null && expiryMonth != null && expiryYear != null && holder != null) {
        // The security code is not required and is passed on as is, so it may be null.
        AdyenCardValidationResult.Ok(
            AdyenCard(cardNumber, expiryMonth, expiryYear, encryptedSecurityCode, holder)
        )
    } else {
        // Example: if the card number and holder are null, the list is ["cardNumber",
        // "holderName"], always in this fixed order.
        AdyenCardValidationResult.Error(
            buildList {
                if (cardNumber == null) add("cardNumber")
                if (expiryMonth == null) add("expiryMonth")
                if (expiryYear == null) add("expiryYear")
                if (holder == null) add("holderName")
            }
        )
    }
}

/**
 * Clears any pending action and ends loading, but leaves showError and errorMessage as they were.
 */
private fun AddCardUiState.withoutToast(): AddCardUiState {
    return copy(
        adyenAction = null,
        loadingState = LoadingState.NONE
    )
}

/**
 * The message may be null, but showError is always set to true, any pending action is dropped, and
 * loading ends.
 */
private fun AddCardUiState.withErrorMessage(errorMessage: String?): AddCardUiState {
    return copy(
        errorMessage = errorMessage,
        showError = true,
        adyenAction = null,
        loadingState = LoadingState.NONE
    )
}

/*
 * Runs a booking checkout screen: it loads the summary data, keeps it in one Compose-observed
 * state, and takes a booking through card, Google Pay, Swish, Klarna, Qliro or pay-at-place
 * payment. Each payment path builds a BookingRequest from the current state and input data, calls
 * a repository, and turns the NetworkResult into a new state. That new state holds a confirmed
 * booking, a required user interaction that opens an external flow, or a non-blocking checkout
 * error. Every confirmed booking goes through trackBookingSuccess, and failures pass through
 * mapNetworkError, handleRefusal or getPaymentMethodError. Swish works in two steps:
 * initiateSwishBooking stores the created order in swishPaymentResponse, and finalizeSwishBooking
 * consumes it once.
 */
package se.soltador.app.screen.booking.v2

import se.soltador.app.repository.adyen.AdyenRepositoryImpl

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import java.net.HttpURLConnection
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.withMinimumDuration
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.AdyenRefusedResponse
import se.soltador.app.common.model.AdyenSavedCard
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingInitiator
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CardBookingResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.FormFieldCategory
import se.soltador.app.common.model.toErrorBody
import se.soltador.app.common.model.toFieldKey
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.ui.composeui.ExtraInfoData
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.ads.AdRepository
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.repository.booking.BookingRepositoryV2
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.repository.booking.CompleteKlarnaPaymentRequest
import se.soltador.app.repository.booking.mapToLegacy
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.api.booking.CreateCardBookingCall
import se.soltador.app.retrofit.api.booking.CreateGooglePayCardPayLaterBookingCall
import se.soltador.app.retrofit.network.ErrorResponse
import se.soltador.app.retrofit.network.ErrorType
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.toErrorType
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.v2.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.checkout.ConfirmationErrorType
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.BookingRequest
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.giftcard.GiftCardActionResult
import se.soltador.app.screen.booking.v2.giftcard.GiftCardRepository
import se.soltador.app.screen.booking.v2.giftcard.model.GiftCard
import se.soltador.app.screen.booking.v2.swish.SwishRepository
import se.soltador.app.screen.booking.v2.swish.model.BookingWithSwishPaymentRequest
import se.soltador.app.screen.booking.v2.swish.model.BookingWithSwishPaymentResponse
import se.soltador.app.screen.cards.common.GooglePayUtils
import se.soltador.app.utils.AdyenUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber
import se.soltador.app.screen.booking.v2.activatepayment.CallToActionInfo

/**
 * String resolving and date formatting are passed in as functions, and both are used only while
 * building the initial product info in uiState.
 */
class BookingCheckoutViewModel(
    val checkoutData: BookingCheckoutInputData,
    val stringResolver: (Int) -> String,
    val dateFormatter: (LocalDateTime) -> String
): CheckoutViewModel() {

    val adRepository: AdRepository = DependencyProvider.provideAdRepository()
    /**
     * Reuses the Adyen repository held by DependencyProvider if there is one; otherwise it creates
     * one and stores it there, so later instances get the same object.
     */
    val adyenRepository: AdyenRepository = DependencyProvider.adyenRepository
        ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
    /**
     * These repositories are created fresh for each view model instance, unlike the ones taken
     * from DependencyProvider above and below.
     */
    val bookingRepository: BookingRepositoryV2 = BookingRepositoryV2()
    val swishRepository: SwishRepository = SwishRepository()
    val checkoutRepository: CheckoutRepository = CheckoutRepository()
    val giftCardRepository: GiftCardRepository = GiftCardRepository()
    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()

    /**
     * Holds the Swish order from initiateSwishBooking until finalizeSwishBooking consumes it;
     * onLoadingStarted also drops it, and after that finalizing does nothing.
     */
    var swishPaymentResponse: BookingWithSwishPaymentResponse? = null

    /**
     * Compose-observed state; every update replaces the whole value with a copy. It starts in
     * INITIAL_LOADING with product info built only from the input data, and init fills in the
     * rest.
     */
    var uiState by mutableStateOf(
        BookingCheckoutUiState(
            loadingState = LoadingState.INITIAL_LOADING,
            productInfoData = with(checkoutData) {
                ProductInfoData(
                    title = place.name,
                    subtitle = employee.name?.takeIf {
                        // The performer name is shown only when it is non-null and the employee is
                        // not anonymous; in every other case the resolved optional-performer
                        // string is used.
                        !checkoutData.isAnonymousEmployee
                    } ?: stringResolver(R.string.checkout_optional_performer),
                    body = bookingParams.dateTime.toLocalDateTimeInZone(place.timeZone).let(dateFormatter),
                    imageURL = place.imageUrl,
                )
            },
            serviceList = checkoutData.bookingParams.selectedServices.filterIsInstance<BookingServiceSectionViewData>(),
        )
    )

    /**
     * The data source lambda reads uiState each time it is called, so analytics events describe
     * the state at the moment they are sent, not at construction.
     */
    val analytics = CheckoutAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        screenName = "checkout_booking_summary",
        dataSource = createCheckoutAnalytics(
            bookingCheckoutInputData = checkoutData
        ) { uiState }
    )

    init {
        // The first load includes the price preview, and its returned state, with loading set to
        // NONE, replaces uiState.
        viewModelScope.launch {
            uiState = loadSummary(withPricePreview = true)
        }
    }

    /**
     * Runs three independent loads at the same time inside coroutineScope, which returns only
     * after all three finish. Each load writes its own field into uiState as soon as it succeeds,
     * and a failed load leaves that field as it was. Then the price preview may follow. The result
     * is returned rather than assigned, so the caller decides when loading ends.
     */
    suspend fun loadSummary(withPricePreview: Boolean): BookingCheckoutUiState {
        // Only the initial load with price preview gets the minimum loading duration; the reload
        // after adding a card passes 0.
        val delayTime = if (withPricePreview) CheckoutViewModel.MINIMUM_LOADING_DURATION else 0L
        return withMinimumDuration(delayTime) {
            coroutineScope {
                launch {
                    val giftCards = giftCardRepository.availableGiftCards(
                        placeId = checkoutData.place.placeId,
                        employeeId = checkoutData.employee.employeeId,
                        serviceIds = checkoutData.bookingParams.selectedServiceIds,
                        startDateTime = checkoutData.bookingParams.dateTime,
                    )
                    // A failed gift card lookup is ignored, and the earlier gift card list stays.
                    if (giftCards is NetworkResult.Success) {
                        uiState = uiState.copy(giftCards = giftCards.value)
                    }
                }
                launch {
                    val checkoutInfo = checkoutRepository.loadCheckoutInfo(
                        bookingParams = checkoutData.bookingParams
                    )
                    if (checkoutInfo is NetworkResult.Success) {
                        uiState = uiState.copy(checkoutInfo = checkoutInfo.value)
                    }
                }
                launch {
                    val extraInfoList = checkoutRepository.loadExtraInfo(
                        bookingParams = checkoutData.bookingParams
                    )
                    if (extraInfoList is NetworkResult.Success) {
                        uiState = uiState.copy(
                            extraInfoList = extraInfoList.value,
                            extraInfoDataList = extraInfoList.value.items.map { ExtraInfoData(bookingExtraInfo = it) }
                        )
                    }
                }
            }

            // The price preview is requested only after the three parallel loads have completed,
            // not alongside them.
            if (withPricePreview) {
                val pricePreview = checkoutRepository.loadPricePreview(
                    bookingParams = checkoutData.bookingParams
                )
                if (pricePreview is NetworkResult.Success) {
                    uiState = uiState.copy(pricePreview = pricePreview.value)
                }
            }

            // Copied from uiState after all the writes above, so the returned state carries every
            // load that succeeded, with loading cleared.
            uiState.copy(loadingState = LoadingState.NONE)
        }
    }

    /**
     * Shows LOADING at once, then asks the server to add the gift card code for this exact booking
     * context (place, employee, bundle, services, time, add-ons, customer). Success merges the
     * cards into the state, and any error becomes a non-blocking gift card error.
     */
    fun verifyCard(code: String) {
        uiState = uiState.copy(loadingState = LoadingState.LOADING)

        viewModelScope.launch {
            val result = giftCardRepository.addGiftCard(
                code,
                checkoutData.place.placeId,
                checkoutData.employee.employeeId,
                checkoutData.bookingParams.bundleToApply,
                checkoutData.bookingParams.selectedServiceIds,
                checkoutData.bookingParams.dateTime,
                checkoutData.bookingParams.addOnIds,
                checkoutData.customerId,
            )

            when(result) {
                is NetworkResult.Success -> {
                    // A success must carry GiftCardAdded; the cast throws for any other
                    // GiftCardActionResult.
                    val addedResult = result.value as GiftCardActionResult.GiftCardAdded
                    // The newly returned cards come first in the list, followed by the ones
                    // already held in the state.
                    val allGiftCards = addedResult.giftCards + uiState.giftCards

                    uiState = uiState.withAddedGiftCard(addedResult, allGiftCards)
                }
                is NetworkResult.Error -> {
                    // Only a server error has a response to map into an ErrorType; every other
                    // error, or a response that maps to nothing, falls back to ErrorType.Generic.
                    val errorType = (result as? NetworkResult.Error.ServerError)
                        ?.response
                        ?.toErrorType()

                    uiState = uiState.withCheckoutError(
                        CheckoutError.NonBlocking(
                            CheckoutErrorTypes.GiftCardError(errorType ?: ErrorType.Generic())
                        )
                    )
                }
            }
        }
    }

    /**
     * Called after card verification finishes. Pay-later Google Pay first completes the card
     * addition and then books with the new card. Every other case completes the card booking
     * directly with the same payload and shopper reference. Both routes end in a replacement
     * uiState.
     */
    override fun onCardVerificationResult(result: CardVerificationResult) {
        Timber.d("onCardVerificationResult")

        viewModelScope.launch {
            // The Adyen payload is extracted on the IO dispatcher, and the rest continues on the
            // launching coroutine's context.
            val adyenJsonPayload = withContext(Dispatchers.IO){
                result.adyenPayload()
            }

            // A selected option with a payment method is a precondition here; if either is
            // missing, the non-null assertion throws inside the coroutine.
            val selectedPaymentOption = uiState.selectedPaymentOption!!
            val selectedPaymentMethod = selectedPaymentOption.paymentMethod!!

            uiState = when {
                selectedPaymentMethod is PaymentMethod.GooglePayPaymentMethod &&
                        selectedPaymentOption.isPayLater ->
                    finalizeAddCardAndBookWithThatCard(
                        adyenPayload = adyenJsonPayload,
                        shopperReference = result.shopperReference,
                        paymentMethod = selectedPaymentMethod,
                        bookingRequest = buildBookingRequest()
                    )

                else -> {
                    val response = bookingRepository.service.finalizeAdyenCardBooking(
                        FinalizeAdyenCardRequest(
                            payload = adyenJsonPayload,
                            shopperReference = result.shopperReference
                        )
                    )

                    handleCommonCardResponse(
                        result = response,
                        paymentMethod = selectedPaymentMethod
                    )
                }
            }
        }
    }

    /**
     * A missing PaymentData, or one with no extractable token, ends with a generic non-blocking
     * error and no network call.
     */
    override fun onGooglePayResult(paymentData: PaymentData?) {
        val googlePayToken = paymentData?.let(GooglePayUtils::getPaymentToken)
        if(googlePayToken == null) {
            uiState = uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(null)))
            return
        }

        // Becomes null when the selected option is not Google Pay. Downstream, that null makes
        // action-required failures report the card payment error instead of the Google Pay one.
        val paymentMethod = uiState.selectedPaymentOption?.paymentMethod as? PaymentMethod.GooglePayPaymentMethod

        viewModelScope.launch {
            uiState = initiatePayLaterBookingWithGooglePay(
                googlePayToken = googlePayToken,
                paymentMethod = paymentMethod,
            )
        }
    }

    /**
     * Stores the Google Pay token as an Adyen wallet card, then acts on the outcome. An authorized
     * card is booked pay-later with its card id. An action-required response hands the UI an
     * interaction to complete. A refusal shows the refusal error. Any failure to add the card
     * returns the Google Pay payment method error.
     */
    suspend fun initiatePayLaterBookingWithGooglePay(
        googlePayToken: String,
        paymentMethod: PaymentMethod?,
    ): BookingCheckoutUiState {
        val cardResult = adyenRepository.addWalletCard(
            AddAdyenCardWalletCall.Request(
                walletPaymentDetails = AdyenGooglePayToken(token = googlePayToken),
                redirectInfo = AdyenUtils.createRedirectInfo().copy(returnUrl = null)
            )
        )
        // Any non-success result of adding the card, of any error kind, is reported as the Google
        // Pay payment method error.
        if (cardResult !is NetworkResult.Success) {
            return uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
        }

        return when (val addCardResponse = cardResult.value) {
            is AddCardResponse.AuthorizedAddCardResponse -> {
                val bookingRequest = buildBookingRequest()
                val response = bookingRepository.service.createGooglePayPayLaterBooking(
                    CreateGooglePayCardPayLaterBookingCall.Request(
                        bookingInfo = bookingRequest.mapToLegacy(),
                        savedCard = AdyenSavedCard(
                            card = addCardResponse.id,
                            redirectInfo = AdyenUtils.createRedirectInfo()
                        )
                    )
                )
                handleCommonCardResponse(response, paymentMethod)
            }

            is AddCardResponse.ActionRequiredAddCardResponse ->
                handleActionRequired(addCardResponse) {}
                    ?.let { uiState.copy(requiredUserInteraction = it) }
                    ?: getPaymentMethodError(isGooglePay = paymentMethod is PaymentMethod.GooglePayPaymentMethod)

            is AddCardResponse.RefusedAddCardResponse -> handleRefusal(addCardResponse)
        }
    }

    /**
     * Completes the pending card addition with the verified Adyen payload and then creates a
     * normal card booking with the returned card id. This is the second half of the pay-later
     * Google Pay path that goes through card verification.
     */
    suspend fun finalizeAddCardAndBookWithThatCard(
        adyenPayload: JSONObject,
        shopperReference: String,
        paymentMethod: PaymentMethod,
        bookingRequest: BookingRequest,
    ): BookingCheckoutUiState {
        val addCardResponse = adyenRepository.finalizeAddCard(
            FinalizeAdyenCardRequest(
                payload = adyenPayload,
                shopperReference = shopperReference
            )
        )

        // Every outcome other than a success carrying an authorized card leads to the Google Pay
        // payment method error: network errors, action-required and refused responses alike. The
        // booking is not attempted.
        val authorizedResponse = (addCardResponse as? NetworkResult.Success<*>)
            ?.value as? AddCardResponse.AuthorizedAddCardResponse
            ?: return getPaymentMethodError(isGooglePay = true)

        return initiateCardBooking(
            cardId = authorizedResponse.id,
            paymentMethod = paymentMethod,
            bookingRequest = bookingRequest
        )
    }

    /**
     * Books with an already saved card id and default redirect info; the response goes through the
     * same mapping as every other card booking.
     */
    suspend fun initiateCardBooking(
        cardId: String,
        paymentMethod: PaymentMethod,
        bookingRequest: BookingRequest,
    ): BookingCheckoutUiState =
        handleCommonCardResponse(
            bookingRepository.service.createAdyenCardBooking(
                CreateCardBookingCall.Request(
                    bookingInfo = bookingRequest.mapToLegacy(),
                    savedCard = AdyenSavedCard(
                        card = cardId,
                        redirectInfo = AdyenUtils.createRedirectInfo()
                    )
                )
            ), paymentMethod)

    override fun onPaymentUrl(paymentUrl: String?) {
        // Only records the payment URL in analytics with the default parameters; the state is not
        // changed.
        analytics.trackPaymentUrl(paymentUrl, analytics.defaultParameters())
    }

    /**
     * Shows LOADING, then reloads the summary without the price preview so that the new card is
     * part of the payment options. It then selects that card by its id. If the card is not found,
     * no option is selected, the buy-gift-card prompt is shown, and the default call-to-action is
     * used.
     */
    override fun setNewlyAddedCardAsPaymentOption(cardId: String) {
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            val loadedState = loadSummary(withPricePreview = false)
            // The card id is looked up among the inlined payment options of the freshly loaded
            // state, not the older uiState.
            val selectedOption = loadedState.inlinedPaymentOptions.find(cardId)
            val showBuyGiftCard = selectedOption == null
            // Example: if the reloaded options do not contain cardId, selectedOption is null, so
            // showBuyGiftCard is true and the CTA is DEFAULT_CALL_TO_ACTION_INFO.
            val ctaInfo = selectedOption?.getCallToActionInfo() ?: DEFAULT_CALL_TO_ACTION_INFO

            uiState = loadedState.copy(
                loadingState = LoadingState.NONE,
                showBuyGiftCard = showBuyGiftCard,
                selectedPaymentOption = selectedOption,
                buyGiftCardInfo = ctaInfo,
                analyticsOptionSelectionSource = "paymentOptions",
                showBuyGiftCardOverride = true
            )
        }
    }

    override fun onLoadingStarted() {
        // Any pending Swish order is dropped here, so a later finalizeSwishBooking call does
        // nothing.
        swishPaymentResponse = null
        // withCheckoutError also resets the loading state to NONE while it sets the Swish message.
        uiState = uiState.withCheckoutError(
            CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(R.string.generic_swish_open_message))
        )
    }

    override fun onLoadingFinished() {
        // Clears the pending interaction together with the loading state, so the external flow
        // request is no longer present in the state.
        uiState = uiState.copy(loadingState = LoadingState.NONE, requiredUserInteraction = null)
    }

    override fun finalizeSwishBooking() {
        // Runs only with a pending order and no loading in progress; otherwise the call is
        // ignored.
        if (swishPaymentResponse != null && !uiState.isLoading) {
            swishPaymentResponse?.let { swishPayment ->
                swishPaymentResponse = null
                uiState = uiState.copy(loadingState = LoadingState.LOADING)
                viewModelScope.launch {
                    uiState = when (val response = swishRepository.api.completeBookingWithSwishPayment(swishPayment)) {
                        is NetworkResult.Success -> {
                            trackBookingSuccess()
                            uiState.copy(
                                confirmedBookingData = ConfirmedBookingData(
                                    id = response.value.id,
                                    startDateTime = response.value.startDateTime,
                                    endDateTime = response.value.endDateTime
                                )
                            )
                        }

                        is NetworkResult.Error -> mapNetworkError(response, PaymentMethod.SwishPaymentMethod)
                    }
                }
            }
        }
    }

    /**
     * Completes the Qliro payment identified by paymentId. Success is tracked and confirms the
     * booking; errors are mapped with the Qliro payment method.
     */
    override fun finalizeQliroPayment(paymentId: String) {
        Timber.d("finalizeQliroPayment")
        viewModelScope.launch {
            uiState = when(val response = bookingRepository.service.completeQliroPayment(paymentId)) {
                is NetworkResult.Success -> {
                    trackBookingSuccess()
                    uiState.copy(
                        confirmedBookingData = ConfirmedBookingData(
                            id = response.value.id,
                            startDateTime = response.value.startDateTime,
                            endDateTime = response.value.endDateTime
                        )
                    )
                }
                is NetworkResult.Error -> mapNetworkError(response, PaymentMethod.QliroPaymentMethod)
            }
        }
    }

    override fun finalizeKlarnaPayment(authToken: String, sessionId: String) {
        Timber.d("finalizeKlarnaPayment")
        viewModelScope.launch {
            // The request is built from sessionId first and authToken second, the reverse of this
            // method's parameter order.
            uiState = when (val response = bookingRepository.service.completeKlarnaPayment(CompleteKlarnaPaymentRequest(sessionId, authToken))) {
                is NetworkResult.Success -> {
                    trackBookingSuccess()
                    uiState.copy(
                        confirmedBookingData = ConfirmedBookingData(
                            id = response.value.id,
                            startDateTime = response.value.startDateTime,
                            endDateTime = response.value.endDateTime
                        )
                    )
                }

                is NetworkResult.Error -> mapNetworkError(response, PaymentMethod.KlarnaPaymentMethod)
            }
        }
    }

    /**
     * Creates a Klarna order from the legacy form of the request. Success returns a state asking
     * the UI to open the Klarna flow with the session id and client token, and
     * finalizeKlarnaPayment later completes it. Any error gives the Klarna payment method error.
     */
    suspend fun initiateKlarnaBooking(bookingRequest: BookingRequest): BookingCheckoutUiState {
        val response = bookingRepository.service.createKlarnaOrder(bookingRequest.mapToLegacy())

        return when (response) {
            is NetworkResult.Success -> uiState.copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenKlarnaFlow(
                    sessionId = response.value.sessionId,
                    clientToken = response.value.clientToken
                )
            )

            is NetworkResult.Error ->
                uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna))
        }
    }

    /**
     * Creates a Qliro order. Success asks the UI to open the Qliro flow with the returned snippet
     * and payment id, and that payment id is what finalizeQliroPayment later expects. Any error
     * gives the Qliro payment method error.
     */
    suspend fun initiateQliroBooking(bookingRequest: BookingRequest): BookingCheckoutUiState {
        val response = bookingRepository.service.createQliroOrder(bookingRequest.mapToLegacy())

        return when (response) {
            is NetworkResult.Success -> uiState.copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenQliroFlow(
                    response.value.snippet,
                    response.value.paymentId
                )
            )

            is NetworkResult.Error ->
                uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro))
        }
    }

    /**
     * Creates the booking together with a Swish payment. The response is kept in
     * swishPaymentResponse for finalizeSwishBooking, and the UI is asked to open the returned URL.
     * Loading is cleared so that finalizing is allowed once the user returns.
     */
    suspend fun initiateSwishBooking(bookingRequest: BookingRequest): BookingCheckoutUiState {
        val response = swishRepository.api.createBookingWithSwishPayment(
            BookingWithSwishPaymentRequest(bookingRequest.mapToLegacy())
        )

        return when (response) {
            is NetworkResult.Success -> {
                swishPaymentResponse = response.value

                uiState.copy(
                    loadingState = LoadingState.NONE,
                    requiredUserInteraction = PaymentMethodInteraction.OpenSwishFlow(
                        response.value.url
                    )
                )
            }

            is NetworkResult.Error ->
                uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish))
        }
    }

    /**
     * Books with no payment step: one server call, a confirmed booking on success, and errors
     * mapped as the offline payment method.
     */
    suspend fun performPayAtPlaceBooking(bookingInfo: BookingRequest) =
        when (val serverResponse = bookingRepository.service.createBooking(bookingInfo.mapToLegacy())) {
            is NetworkResult.Success -> {
                trackBookingSuccess()
                uiState.copy(
                    confirmedBookingData = ConfirmedBookingData(
                        id = serverResponse.value.id,
                        startDateTime = serverResponse.value.startDateTime,
                        endDateTime = serverResponse.value.endDateTime
                    )
                )
            }

            is NetworkResult.Error -> mapNetworkError(
                e = serverResponse,
                paymentMethod = PaymentMethod.OfflinePaymentMethod
            )
        }

    /**
     * Shared mapping for every card-based booking result. An accepted booking is tracked and
     * confirmed from its confirmation data. A refusal shows the refusal error. An action-required
     * response becomes a UI interaction, or a payment method error if there is none. A network
     * error goes to mapNetworkError with the same payment method.
     */
    @Suppress("CyclomaticComplexMethod")
    suspend fun handleCommonCardResponse(
        result: NetworkResult<CardBookingResponse>,
        paymentMethod: PaymentMethod?,
    ): BookingCheckoutUiState =
        when (result) {
            is NetworkResult.Success -> when (val response = result.value) {
                is CardBookingResponse.AcceptedCardBookingResponse -> {
                    trackBookingSuccess()
                    uiState.copy(
                        confirmedBookingData = ConfirmedBookingData(
                            id = response.confirmation.id,
                            startDateTime = response.confirmation.startDateTime,
                            endDateTime = response.confirmation.endDateTime
                        )
                    )
                }

                is CardBookingResponse.RefusedCardBookingResponse ->
                    handleRefusal(response)

                is CardBookingResponse.ActionRequiredCardBookingResponse ->
                    handleActionRequired(response) {}
                        ?.let { uiState.copy(requiredUserInteraction = it) }
                        ?: getPaymentMethodError(isGooglePay = paymentMethod is PaymentMethod.GooglePayPaymentMethod)
            }

            is NetworkResult.Error -> mapNetworkError(
                e = result,
                paymentMethod = paymentMethod
            )
        }

    /**
     * Only server errors are split by HTTP status. Example: a 409 in a flow started from the
     * waitlist gives TimeSlotNotAvailableError(fromWaitlist = true, paymentMethod). A 412 with
     * Qliro selected gives the Qliro payment error. Other statuses give ChangeBookingTimeError for
     * a recurring selection and a generic error otherwise. Every server-error branch is also
     * tracked in analytics.
     */
    fun mapNetworkError(e: NetworkResult.Error, paymentMethod: PaymentMethod?): BookingCheckoutUiState =
        when (e) {
            is NetworkResult.Error.ServerError -> when (e.code) {
                HttpURLConnection.HTTP_CONFLICT -> {
                    analytics.trackError(
                        errorType = ConfirmationErrorType.TIME_SLOT_NOT_AVAILABLE,
                        genericError = e
                    )
                    uiState
                        .withCheckoutError(
                            CheckoutError.NonBlocking(
                                CheckoutErrorTypes.TimeSlotNotAvailableError(
                                    fromWaitlist = checkoutData.bookingParams.startingPoint is BookingFlowStartingPoint.Waitlist,
                                    paymentMethod = paymentMethod
                                )
                            )
                        )
                }

                HttpURLConnection.HTTP_PRECON_FAILED -> {
                    // This checks the payment option selected in the state, not the paymentMethod
                    // argument, so a Swish call also gets the Qliro error if Qliro is the selected
                    // option.
                    if(uiState.selectedPaymentOption?.paymentMethod is PaymentMethod.QliroPaymentMethod) {
                        analytics.trackError(
                            errorType = ConfirmationErrorType.QLIRO_PAYMENT_ON_HOLD,
                            genericError = e
                        )
                        uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro))
                    } else {
                        // Outside the Qliro case, a 412 is handled exactly like the other server
                        // statuses below.
                        if (checkoutData.bookingParams.recurrenceSelectionSlug != null) {
                            analytics.trackError(
                                errorType = ConfirmationErrorType.BACKEND,
                                genericError = e
                            )
                            uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.ChangeBookingTimeError))
                        } else {
                            analytics.trackError(
                                errorType = ConfirmationErrorType.BACKEND,
                                genericError = e
                            )
                            uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(null)))
                        }
                    }
                }

                else -> {
                    // A non-null recurrence selection slug turns the error into
                    // ChangeBookingTimeError instead of the generic one.
                    if (checkoutData.bookingParams.recurrenceSelectionSlug != null) {
                        analytics.trackError(
                            errorType = ConfirmationErrorType.BACKEND,
                            genericError = e
                        )
                        uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.ChangeBookingTimeError))
                    } else {
                        analytics.trackError(
                            errorType = ConfirmationErrorType.BACKEND,
                            genericError = e
                        )
                        uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(null)))
                    }
                }
            }

            else -> uiState.withCheckoutError(CheckoutError.NonBlocking())
        }

    /**
     * Chooses the Google Pay or the card variant of the payment method error; both are
     * non-blocking and clear the loading state.
     */
    fun getPaymentMethodError(isGooglePay: Boolean): BookingCheckoutUiState {
        return uiState.withCheckoutError(
            when(isGooglePay) {
                true -> CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
                false -> CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.CardPayment)
            }
        )
    }

    /**
     * Called on every path that confirms a booking, before the confirmed state is returned. It
     * increments the stored booking count and sends a booking total event and a checkout success
     * event.
     */
    fun trackBookingSuccess() {
        preferenceManager.incrementBookingsDone()
        analytics.trackBookingTotal()
        analytics.trackCheckoutSuccess("booking")
    }

    /**
     * Shows the backend's user-facing message when the refusal has one; otherwise the default
     * non-blocking error. In both cases the Adyen error is wrapped as a server error and tracked
     * with no error type.
     */
    fun handleRefusal(refusedResponse: AdyenRefusedResponse): BookingCheckoutUiState =
        uiState.withCheckoutError(
            refusedResponse
                .userError
                ?.let { CheckoutError.NonBlocking(CheckoutErrorTypes.BackendMessageError(it)) }
                ?: CheckoutError.NonBlocking()
        ).also {
            analytics.trackError(
                errorType = null,
                genericError = NetworkResult.Error.ServerError(
                    response = ErrorResponse(refusedResponse.adyenError.toErrorBody())
                )
            )
        }

    fun buildBookingRequest(): BookingRequest {
        // Maps each extra info id to its current value, then adds the notes text under the NOTES
        // field key when it is non-blank. A missing or blank note adds nothing, and a note key
        // that is also an extra info id overwrites that entry.
        val extraInfos = buildMap {
            if (uiState.extraInfoDataList.isNotEmpty()) {
                putAll(
                    pairs = uiState.extraInfoDataList.map { extraInfoData ->
                        extraInfoData.id to extraInfoData.value()
                    }
                )
            }
            if (uiState.moreBookingInfo != null) {
                uiState.moreBookingInfo
                    ?.notes
                    ?.text
                    ?.takeUnless(String::isBlank)
                    ?.let { messageData ->
                        put(
                            key = FormFieldCategory.NOTES.toFieldKey(),
                            value = messageData
                        )
                    }
            }
        }

        val bookingParams = checkoutData.bookingParams
        // False only when the flow started from a company-details deeplink; every other starting
        // point gives true.
        val isNotCompanyDetailsDeeplink =
            bookingParams.startingPoint != BookingFlowStartingPoint.CompanyDetailsDeeplink
        val giftCards = uiState.giftCards
        // The ad id is looked up for this place, with viewModelScope passed to the repository.
        val adId = adRepository.getAdId(viewModelScope, checkoutData.place.placeId)

        // Turns the monetize starting point into a fixed keyword string, with the same keyword for
        // every SearchResult. When no starting point is set, the keyword is null.
        val searchKeyword = when (bookingParams.bookingMonetizeStartingPoint) {
            BookingMonetizeStartingPoint.Favorites -> "favorites"
            BookingMonetizeStartingPoint.HomeRecentlyViewed -> "home_recently_viewed"
            BookingMonetizeStartingPoint.PreviousBooking -> "previous_booking"
            BookingMonetizeStartingPoint.Waitlist -> "waitlist"
            BookingMonetizeStartingPoint.Recommendations -> "recommendations"
            BookingMonetizeStartingPoint.CompanyDetails -> "company_details"
            BookingMonetizeStartingPoint.BookingCheckout -> "booking_checkout"
            BookingMonetizeStartingPoint.Waitlist -> "waitlist"
            is BookingMonetizeStartingPoint.SearchResult -> "search_results"
            BookingMonetizeStartingPoint.MyBundles -> "my_bundles"
            BookingMonetizeStartingPoint.MyGiftCards -> "my_gift_cards"
            BookingMonetizeStartingPoint.MyWellnessCards -> "my_wellness_cards"
            null -> null
        }

        // Pairs the booking starting point with the keyword; it is left out of the request below
        // when both are null.
        val bookingInitiator = BookingInitiator(bookingParams.bookingStartingPoint, searchKeyword)

        // The arguments are positional, so their order must stay in step with the BookingRequest
        // constructor's parameter order.
        return BookingRequest(
            checkoutData.place.placeId,
            checkoutData.employee.employeeId,
            checkoutData.employeeInfo.selectionMode,
            isNotCompanyDetailsDeeplink,
            bookingParams.selectedServiceIds,
            bookingParams.dateTime,
            extraInfos,
            giftCards,
            bookingParams.recurrenceSelectionSlug,
            bookingParams.bundleToApply,
            adId,
            bookingParams.addOnIds,
            // The initiator is only sent when it carries at least one value
            bookingInitiator.takeUnless {
                it.bookingStartingPoint == null && it.searchKeyword == null
            }
        )
    }

    companion object

}

/**
 * Call-to-action info that carries only the checkout booking button text.
 */
val checkoutBookCtaInfo = CallToActionInfo(
    text = R.string.checkout_book_cta
)

/**
 * Every error path uses this, so setting an error always ends any loading state at the same time.
 */
fun BookingCheckoutUiState.withCheckoutError(checkoutError: CheckoutError): BookingCheckoutUiState {
    return copy(
        loadingState = LoadingState.NONE,
        checkoutError = checkoutError
    )
}

/**
 * Replaces the gift card list and both prices with the values from the result and ends loading. It
 * asks the UI to scroll to the "summary" section only when a gift card was added; any other result
 * leaves the scroll target null.
 */
fun BookingCheckoutUiState.withGiftCardResult(result: GiftCardActionResult, giftCardItems: List<GiftCard>): BookingCheckoutUiState {
    return copy(
        loadingState = LoadingState.NONE,
        giftCards = giftCardItems,
        totalPrice = result.leftToPay,
        discountedPrice = result.leftToPayAfterDiscounts,
        sectionToScrollTo = if (result is GiftCardActionResult.GiftCardAdded) {
            "summary"
        } else {
            null
        }
    )
}

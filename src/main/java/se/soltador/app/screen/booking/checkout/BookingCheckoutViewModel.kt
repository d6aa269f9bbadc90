/*
 * Runs the checkout screen for one booking and keeps everything the screen shows in a single
 * Compose state, `uiState`, which each action replaces with a changed copy. The first summary load
 * starts from the user collector in `init`. Form edits and gift card calls then adjust the state,
 * and `performBooking` validates the form before handing off to one initiator per payment method.
 * Each initiator returns the next state: either a confirmed booking, an error, or a
 * `requiredUserInteraction` that the screen turns into an external payment flow. Those flows
 * report back through the `CheckoutViewModel` overrides, which finish the booking through the
 * shared `handleBookingResult` and `mapBookingError`. Swish also needs `swishPaymentResponse`,
 * which must be set when the payment starts so that `onResume` can complete it.
 */
package se.soltador.app.screen.booking.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import java.net.HttpURLConnection
import java.time.LocalDateTime
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.AdyenRefusedResponse
import se.soltador.app.common.model.AdyenSavedCard
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingInitiator
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CardBookingResponse
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.model.v4.toGoogleActionInitializer
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.repository.adyen.AdyenRepositoryImpl
import se.soltador.app.repository.booking.BookingRepositoryV2
import se.soltador.app.repository.booking.CheckoutRepository
import se.soltador.app.repository.booking.toCreateBookingRequest
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.api.booking.CreateCardBookingCall
import se.soltador.app.retrofit.api.booking.CreateGooglePayCardPayLaterBookingCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.toErrorType
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.booking.checkout.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.checkout.activatepayment.cardVerificationAdyenJsonPayload
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BookingRequest
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.ExtraInfoData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.model.SelectedCard
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.checkout.giftcard.GiftCardActionResult
import se.soltador.app.screen.booking.checkout.giftcard.GiftCardRepository
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.app.screen.booking.checkout.swish.SwishRepository
import se.soltador.app.screen.booking.checkout.swish.model.BookingWithSwishPaymentRequest
import se.soltador.app.screen.booking.checkout.swish.model.BookingWithSwishPaymentResponse
import se.soltador.app.screen.cards.common.GooglePayUtils
import se.soltador.app.utils.AdyenUtils
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

/**
 * The booking checkout: loads the summary for the chosen place, employee, services and time,
 * keeps the form, gift cards and payment choice, and books with the selected payment method.
 */
class BookingCheckoutViewModel(
    val inputData: BookingCheckoutInputData,
    val dateFormatter: (LocalDateTime) -> String,
) : CheckoutViewModel() {

    /**
     * Pending form field handling of the last loaded summary; cancelled before the next load.
     */
    var job: Job? = null

    /**
     * Kept between starting a Swish payment and coming back from the Swish app.
     */
    var swishPaymentResponse: BookingWithSwishPaymentResponse? = null

    /**
     * Each view model instance builds its own booking, checkout, Swish and gift card repositories.
     */
    val bookingRepository = BookingRepositoryV2()
    val checkoutRepository = CheckoutRepository()
    val swishRepository = SwishRepository()
    val giftCardRepository = GiftCardRepository()
    /**
     * The Adyen repository is taken from `DependencyProvider` when one is set there. Otherwise a
     * new one is created and stored there, so later view models reuse that same instance.
     */
    val adyenRepository: AdyenRepository = DependencyProvider.adyenRepository
        ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
    /**
     * The session, preference and feature flag dependencies come from `DependencyProvider`.
     * `preferenceManager` is the one `trackBookingSuccess` updates.
     */
    val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()
    val stringProvider: StringProvider = provider

    /**
     * The employee is named only when the place does not hide a randomly chosen performer. The
     * start time is shown in the place's time zone.
     */
    var uiState by mutableStateOf(
        BookingCheckoutUiState(
            productInfoData = BookingInfoData(
                placeName = inputData.place.name,
                placeImageUrl = inputData.place.imageUrl,
                employeeName = inputData.employee.name.takeUnless { inputData.isAnonymousEmployee },
                employeeImage = inputData.employee.imageUrl,
                date = dateFormatter(
                    inputData.bookingParams.dateTime.toLocalDateTimeInZone(inputData.place.timeZone)
                ),
            ),
            loadingState = LoadingState.INITIAL_LOADING,
            checkoutError = CheckoutError.None,
            isMissingPaymentOption = false,
            serviceList = emptyList(),
            giftCards = emptyList(),
            defaultPaymentOption = null,
            selectedPaymentOption = null,
            paymentOptions = PaymentOptions(),
            formFields = FormFields(),
            callToActionInfo = null,
            sectionToScrollTo = null,
            sectionIndexToScrollTo = null,
            requiredUserInteraction = null,
            summaryFetched = false,
            cardAdded = false,
            showHiddenPaymentOptions = false,
            cancellationDate = null,
            giftCardCallToActionInfo = null,
            userInfo = null,
            isBookingTermsChecked = false,
            missingBookingTerms = false,
            totalPrice = null,
            discountedPrice = null,
            confirmedBookingData = null,
            merchantTermsText = inputData.employee.terms,
        )
    )

    /**
     * Every event reads the state current when it is tracked.
     */
    val analytics = CheckoutAnalytics(
        "checkout_booking_summary",
        DependencyProvider.provideAnalyticsManager(),
        createCheckoutAnalytics(inputData) { uiState },
    )

    /**
     * The user flow emits the current user at once, so the first summary load runs from there,
     * and a later login or logout reloads it.
     */
    init {
        // The collector runs in `viewModelScope`, so it stops when the view model is cleared. It
        // receives this view model so that it can write to its state.
        viewModelScope.launch {
            BookingCheckoutUserCollector(this@BookingCheckoutViewModel).collectUsers()
        }
    }

    // ---- summary and form fields

    /**
     * Each extra input field clears its own error and refreshes the payment methods when its text
     * changes.
     */
    suspend fun handleFormFields(formFields: FormFields) = coroutineScope {
        // `coroutineScope` ties every coroutine the action launches to the caller. The call
        // returns only after all of them have ended, and cancelling the caller's job, as happens
        // with `job` before a new load, cancels them together.
        LoadSummaryFieldsAction(formFields, this@BookingCheckoutViewModel).run(this)
    }

    /**
     * The error is cleared on every change; the payment methods are refreshed once the text has
     * stayed unchanged for [CheckoutViewModel.debounceMillis].
     */
    @OptIn(FlowPreview::class)
    fun clearErrorOnChangeInExtraField(
        scope: CoroutineScope,
        field: ExtraInfoData.ExtraInfoInputData,
        clearError: () -> Unit,
        refreshPaymentMethods: () -> Unit,
    ) {
        // `with(CheckoutViewModel)` brings the companion's `CoroutineScope` extension into scope.
        // The lookup lambda finds the field with the same id in the current `uiState` on each
        // call, so it reads the latest copy and not the `field` passed in.
        with(CheckoutViewModel) {
            scope.clearErrorOnChangeInExtraField(
                field,
                { uiState.formFields.fields.find { it.id == field.id } as? ExtraInfoData.ExtraInfoInputData },
            ) { clearError() }
        }
        // `snapshotFlow` re-reads the text whenever the snapshot changes, and
        // `distinctUntilChanged` drops repeats. `drop(1)` skips the text the field already had
        // when collection began. For example, typing "a", "ab", "abc" within `debounceMillis` of
        // each other leads to one refresh, after "abc" has stayed unchanged.
        scope.launch {
            snapshotFlow { field.value.text.toString() }
                .distinctUntilChanged()
                .drop(1)
                .debounce(debounceMillis)
                .collect { refreshPaymentMethods() }
        }
    }

    /**
     * Reloads the summary without the price preview, so the payment methods follow the form.
     */
    fun refreshAvailablePaymentMethods() {
        // The launch uses `viewModelScope`, and the whole state is replaced by the one
        // `loadSummary` returns.
        viewModelScope.launch {
            uiState = loadSummary(includePricePreview = false)
        }
    }

    /**
     * Drop-down choices are written straight into the form. Unlike text fields, nothing here
     * triggers a payment method refresh.
     */
    fun changeExtraInfoDropDown(id: String, value: String) {
        uiState = uiState.copy(formFields = uiState.formFields.withValue(id, value))
    }

    /**
     * Any change to the box clears the missing-terms flag that `performBooking` sets.
     */
    fun toggleBookingTermsState(checked: Boolean) {
        uiState = uiState.copy(isBookingTermsChecked = checked, missingBookingTerms = false)
    }

    /**
     * Hidden payment options are shown or hidden by flipping the flag on each call.
     */
    fun toggleHiddenPaymentOptions() {
        uiState = uiState.copy(showHiddenPaymentOptions = !uiState.showHiddenPaymentOptions)
    }

    /**
     * Add-card opens the add card flow, a gift, wellness or value card option the card flow of its
     * type; any other option becomes the selection with its own call to action.
     */
    fun selectPaymentOption(option: DisplayablePaymentOption) {
        // Add-card and the gift, wellness and value card options leave the current selection
        // unchanged. They only request a flow, and the codes of gift cards already applied are
        // passed to it. Every other option is selected, and it clears the missing-option flag.
        uiState = when (option) {
            is DisplayablePaymentOption.AddCardOption ->
                uiState.copy(requiredUserInteraction = PaymentMethodInteraction.OpenAddCard)

            is DisplayablePaymentOption.GiftCardOption,
            is DisplayablePaymentOption.WellnessCardOption,
            is DisplayablePaymentOption.ValueCardOption -> uiState.copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenGiftCardFlow(
                    when (option) {
                        is DisplayablePaymentOption.GiftCardOption -> GiftCardType.UNIVERSAL
                        is DisplayablePaymentOption.WellnessCardOption -> GiftCardType.WELLNESS
                        else -> GiftCardType.VALUE
                    },
                    inputData.employee.employeeId,
                    inputData.place.id,
                    ArrayList(uiState.giftCards.map { SelectedCard(it.code) }),
                )
            )

            else -> uiState.copy(
                selectedPaymentOption = option,
                isMissingPaymentOption = false,
                callToActionInfo = option.callToAction ?: DEFAULT_CALL_TO_ACTION,
            )
        }
    }

    /**
     * Both scroll targets go back to null, so setting the same section again later is a real state
     * change and is noticed.
     */
    fun clearSectionToScrollToTrigger() {
        uiState = uiState.copy(sectionToScrollTo = null, sectionIndexToScrollTo = null)
    }

    /**
     * The screen clears the requested interaction here; until then `requiredUserInteraction` stays
     * set.
     */
    fun clearPaymentMethodInteraction() {
        uiState = uiState.copy(requiredUserInteraction = null)
    }

    /**
     * Only a non-blocking error is cleared; a blocking error stays until `tryAgain` runs.
     */
    fun clearNonBlockingError() {
        if (uiState.checkoutError is CheckoutError.NonBlocking) {
            uiState = uiState.copy(checkoutError = CheckoutError.None)
        }
    }

    /**
     * Only a blocking error is retried; the price preview is asked for until a summary has loaded.
     */
    fun tryAgain() {
        // Any other state, including no error or a non-blocking one, makes this a no-op.
        if (uiState.checkoutError != CheckoutError.Blocking) return
        // The state is reset before the launch, so the screen shows initial loading while the
        // summary reloads.
        uiState = uiState.copy(loadingState = LoadingState.INITIAL_LOADING, checkoutError = CheckoutError.None)
        viewModelScope.launch {
            // With `summaryFetched` false, `includePricePreview` is true; once a summary has
            // loaded, it is false.
            uiState = loadSummary(includePricePreview = !uiState.summaryFetched)
        }
    }

    // ---- gift cards

    fun redeemGiftCard(code: String) {
        // Loading is shown before the request, and each branch below ends it.
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            // The code is validated against the same place, employee, services, start time, bundle
            // and campaigns as the booking, under the checkout's `requestId`.
            val result = giftCardRepository.validateGiftCard(
                code = code,
                placeId = inputData.place.id,
                employeeId = inputData.employee.employeeId,
                bundleToApply = inputData.bookingParams.bundleToApply,
                serviceIds = inputData.bookingParams.selectedServiceIds,
                startDateTime = inputData.bookingParams.dateTime,
                campaignIds = inputData.bookingParams.campaignIds,
                uniqueId = inputData.requestId,
            )
            uiState = when (result) {
                is NetworkResult.Success -> {
                    // The success value is taken as `GiftCardAdded`, and its card is appended to
                    // the cards already applied.
                    val added = result.value as GiftCardActionResult.GiftCardAdded
                    applyGiftCardResult(uiState, added, uiState.giftCards + added.giftCard)
                }

                is NetworkResult.Error -> {
                    // Only server errors carry a specific error type.
                    val errorType = (result as? NetworkResult.Error.ServerError)?.response?.toErrorType()
                    // A server error with a type becomes a gift card error of that type. Anything
                    // else, such as an error without a server response, becomes the generic error.
                    uiState.withNonBlockingError(
                        CheckoutError.NonBlocking(
                            errorType?.let { CheckoutErrorTypes.GiftCardError(it) } ?: CheckoutErrorTypes.GenericError()
                        )
                    )
                }
            }
        }
    }

    fun deleteGiftCard(giftCard: GiftCard) {
        // Loading is shown until the request returns.
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            // The delete is sent with the same booking parameters as a redeem, so the returned
            // prices fit this booking.
            val result = giftCardRepository.deleteGiftCard(
                code = giftCard.code,
                placeId = inputData.place.id,
                employeeId = inputData.employee.employeeId,
                bundleToApply = inputData.bookingParams.bundleToApply,
                serviceIds = inputData.bookingParams.selectedServiceIds,
                startDateTime = inputData.bookingParams.dateTime,
                campaignIds = inputData.bookingParams.campaignIds,
                uniqueId = inputData.requestId,
            )
            // On success, the card is removed from the list by equality. A failure shows the
            // default non-blocking error and keeps the card in the list.
            uiState = when (result) {
                is NetworkResult.Success ->
                    applyGiftCardResult(uiState, result.value, uiState.giftCards - giftCard)

                is NetworkResult.Error ->
                    uiState.withNonBlockingError(CheckoutError.NonBlocking())
            }
        }
    }

    /**
     * The prices left to pay come from the result; an added card scrolls to the summary.
     */
    fun applyGiftCardResult(
        currentState: BookingCheckoutUiState,
        result: GiftCardActionResult,
        giftCards: List<GiftCard>,
    ): BookingCheckoutUiState = currentState.copy(
        loadingState = LoadingState.NONE,
        giftCards = giftCards,
        totalPrice = result.leftToPay,
        discountedPrice = result.leftToPayAfterDiscounts,
        sectionToScrollTo = if (result is GiftCardActionResult.GiftCardAdded) "summary" else null,
    )

    // ---- booking

    /**
     * Checks the form, the merchant's terms and the payment choice, scrolls to the first section
     * that fails, and otherwise books with the selected payment method.
     */
    fun performBooking() {
        // `validate` returns a form copy with field errors marked, and that copy is written back
        // below.
        val formFields = uiState.formFields.validate()
        // Terms must be checked only when the merchant has terms text.
        val termsMissing = uiState.merchantTermsText != null && !uiState.isBookingTermsChecked
        // A payment option is required only when the price is positive. A free booking passes with
        // nothing selected.
        val paymentMissing = uiState.hasPositivePrice && uiState.selectedPaymentOption == null
        // The first failing check, in this order, picks the scroll target. For example, a valid
        // form with unchecked terms and no payment choice scrolls to "bookingTerms", while both
        // missing flags are still set.
        val section = when {
            formFields.hasError -> "extraFields"
            termsMissing -> "bookingTerms"
            paymentMissing -> "paymentOptions"
            else -> null
        }
        // All three flags are written on every call, so flags from an earlier failed attempt are
        // cleared once they pass.
        uiState = uiState.copy(
            formFields = formFields,
            missingBookingTerms = termsMissing,
            isMissingPaymentOption = paymentMissing,
            sectionToScrollTo = section,
        )
        // A failed check ends the call here, with no analytics event and no request.
        if (section != null) return

        // The click is tracked only after validation passes, and loading stays on until a branch
        // below returns a new state.
        analytics.trackMainActionClick("booking")
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            // The request is built when the coroutine runs, from the form, gift cards and
            // parameters as they are then.
            val bookingRequest = buildBookingRequest()
            val method = uiState.selectedPaymentOption?.paymentMethod
            // A zero price or a missing method books without payment, even when an option is
            // selected.
            uiState = if (!uiState.hasPositivePrice || method == null) {
                performPayAtPlaceBooking(bookingRequest)
            } else when (method) {
                is PaymentMethod.CardPaymentMethod -> initiateCardBooking(method.cardId, method, bookingRequest)
                PaymentMethod.KlarnaPaymentMethod -> initiateKlarnaBooking(bookingRequest)
                PaymentMethod.QliroPaymentMethod -> initiateQliroBooking(bookingRequest)
                PaymentMethod.SwishPaymentMethod -> initiateSwishBooking(bookingRequest)
                // The offline method takes the same path as a free booking.
                PaymentMethod.OfflinePaymentMethod -> performPayAtPlaceBooking(bookingRequest)
                is PaymentMethod.GooglePayPaymentMethod -> {
                    // Google Pay takes the amount in minor units; pay later only authorizes 0.
                    val isPayLater = uiState.selectedPaymentOption?.isPayLater == true
                    // Worked example: a price of 249.50 gives 24950. A null price gives 0, and pay
                    // later always sends 0.
                    val amount = if (isPayLater) 0L else ((uiState.priceAmount ?: 0.0) * 100).roundToLong()
                    // The initializer is null when the method has no Adyen payment method, and
                    // that case ends in the Google Pay error below.
                    val initializer = method.adyenPaymentMethod?.toGoogleActionInitializer(
                        amount,
                        inputData.place.currency,
                        inputData.place.countryCode,
                        isPayLater
                    )
                    // With an initializer, the screen is asked to open Google Pay and loading
                    // stays on. The booking itself is made later, through `onGooglePayResult`.
                    initializer
                        ?.let { uiState.copy(requiredUserInteraction = PaymentMethodInteraction.OpenGooglePayFlow(it)) }
                        ?: uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
                }
            }
        }
    }

    /**
     * Books directly, with no payment step; errors are mapped as for paying at the place.
     */
    suspend fun performPayAtPlaceBooking(bookingRequest: BookingRequest): BookingCheckoutUiState =
        when (val result = bookingRepository.service.createBooking(toCreateBookingRequest(bookingRequest))) {
            is NetworkResult.Success -> {
                // Success is tracked before the confirmed state is built, just as on the card
                // path.
                trackBookingSuccess()
                // The id, start and end of the created booking become the confirmation the screen
                // shows.
                uiState.copy(
                    loadingState = LoadingState.NONE,
                    confirmedBookingData = ConfirmedBookingData(
                        result.value.id,
                        result.value.startDateTime,
                        result.value.endDateTime
                    )
                )
            }

            is NetworkResult.Error -> mapBookingError(result, PaymentMethod.OfflinePaymentMethod)
        }

    /**
     * The saved card is sent with fresh redirect info. The outcome, including 3DS and refusals, is
     * handled by `handleBookingResult` with the given method, so its errors come out as card
     * errors.
     */
    suspend fun initiateCardBooking(
        cardId: String,
        paymentMethod: PaymentMethod,
        bookingRequest: BookingRequest,
    ): BookingCheckoutUiState = handleBookingResult(
        bookingRepository.service.createAdyenCardBooking(
            CreateCardBookingCall.Request(
                toCreateBookingRequest(bookingRequest),
                AdyenSavedCard(cardId, AdyenUtils.createRedirectInfo())
            )
        ),
        paymentMethod
    )

    /**
     * On success, the screen is asked to open Klarna with the session id and client token, and
     * loading stays on. `onRetryClicked` ends it if the flow is left, and `finalizeKlarnaPayment`
     * continues the booking.
     */
    suspend fun initiateKlarnaBooking(bookingRequest: BookingRequest): BookingCheckoutUiState =
        when (val result = bookingRepository.service.createKlarnaOrder(toCreateBookingRequest(bookingRequest))) {
            is NetworkResult.Success -> uiState.copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenKlarnaFlow(
                    result.value.sessionId,
                    result.value.clientToken
                )
            )

            is NetworkResult.Error ->
                uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna))
        }

    /**
     * On success, the Qliro snippet and payment id open the Qliro flow, and loading stays on.
     * `finalizeQliroPayment` completes the payment with that id.
     */
    suspend fun initiateQliroBooking(bookingRequest: BookingRequest): BookingCheckoutUiState =
        when (val result = bookingRepository.service.createQliroOrder(toCreateBookingRequest(bookingRequest))) {
            is NetworkResult.Success -> uiState.copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenQliroFlow(
                    result.value.snippet,
                    result.value.paymentId
                )
            )

            is NetworkResult.Error ->
                uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro))
        }

    /**
     * The response is kept so that coming back from the Swish app can finish this booking.
     */
    suspend fun initiateSwishBooking(bookingRequest: BookingRequest): BookingCheckoutUiState =
        when (val result = swishRepository.service.createBookingWithSwish(
            BookingWithSwishPaymentRequest(toCreateBookingRequest(bookingRequest))
        )) {
            is NetworkResult.Success -> {
                // The response is stored before the Swish app is opened, so `onResume` finds it on
                // return.
                swishPaymentResponse = result.value
                // Unlike Klarna and Qliro, loading ends here, because the outcome is checked only
                // after the Swish app returns.
                uiState.copy(
                    loadingState = LoadingState.NONE,
                    requiredUserInteraction = PaymentMethodInteraction.OpenSwishFlow(result.value.url)
                )
            }

            is NetworkResult.Error ->
                uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish))
        }

    /**
     * Google Pay pay later first stores the wallet card, then books with it.
     */
    suspend fun initiatePayLaterBookingWithGooglePay(
        googlePayToken: String,
        paymentMethod: PaymentMethod,
    ): BookingCheckoutUiState {
        // The Google Pay token is first stored as a wallet card with fresh redirect info.
        val cardResult = adyenRepository.addCardWallet(
            AddAdyenCardWalletCall.Request(AdyenGooglePayToken(googlePayToken), AdyenUtils.createRedirectInfo())
        )
        // If storing the card fails, no booking is tried and the Google Pay error is shown.
        if (cardResult !is NetworkResult.Success) {
            return uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
        }
        // An authorized card is booked at once with a request built at that moment. A card that
        // needs verification opens the add-card verification flow, or shows the Google Pay error
        // when no flow can be built. A refused card shows the refusal's message.
        return when (val response = cardResult.value) {
            is AddCardResponse.AuthorizedAddCardResponse -> handleBookingResult(
                bookingRepository.service.createGooglePayPayLaterBooking(
                    CreateGooglePayCardPayLaterBookingCall.Request(
                        toCreateBookingRequest(buildBookingRequest()),
                        AdyenSavedCard(response.id, AdyenUtils.createRedirectInfo())
                    )
                ),
                paymentMethod
            )

            is AddCardResponse.ActionRequiredAddCardResponse ->
                handle3dsCardResponse(response) { url, paymentData ->
                    PaymentMethodInteraction.OpenAddCardVerificationFlow(url, paymentData)
                }?.let { uiState.copy(requiredUserInteraction = it) }
                    ?: uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))

            is AddCardResponse.RefusedAddCardResponse -> handleRefusal(response)
        }
    }

    /**
     * Every card path ends here; the payment method only picks between the Google Pay and card
     * errors.
     */
    suspend fun handleBookingResult(
        result: NetworkResult<CardBookingResponse>,
        paymentMethod: PaymentMethod?,
    ): BookingCheckoutUiState = when (result) {
        is NetworkResult.Success -> when (val response = result.value) {
            is CardBookingResponse.AcceptedCardBookingResponse -> {
                // An accepted booking is counted and tracked, and its confirmation id and times
                // become the confirmed booking.
                trackBookingSuccess()
                uiState.copy(
                    loadingState = LoadingState.NONE,
                    confirmedBookingData = ConfirmedBookingData(
                        response.confirmation.id,
                        response.confirmation.startDateTime,
                        response.confirmation.endDateTime
                    )
                )
            }

            is CardBookingResponse.RefusedCardBookingResponse -> handleRefusal(response)

            is CardBookingResponse.ActionRequiredCardBookingResponse ->
                handle3dsCardResponse(response) { url, paymentData ->
                    PaymentMethodInteraction.OpenCardVerificationFlow(url, paymentData)
                }?.let { uiState.copy(requiredUserInteraction = it) }
                    ?: uiState.withNonBlockingError(CheckoutError.NonBlocking(paymentMethodError(paymentMethod)))
        }

        is NetworkResult.Error -> mapBookingError(result, paymentMethod)
    }

    /**
     * The refusal's own message is shown when there is one, otherwise the default error.
     */
    fun handleRefusal(response: AdyenRefusedResponse): BookingCheckoutUiState =
        uiState.withNonBlockingError(
            response.userError
                ?.let { CheckoutError.NonBlocking(CheckoutErrorTypes.BackendMessageError(it)) }
                ?: CheckoutError.NonBlocking()
        )

    /**
     * Only a Google Pay method gives the Google Pay error. Every other method, and null, gives the
     * card payment error.
     */
    fun paymentMethodError(paymentMethod: PaymentMethod?): CheckoutErrorTypes =
        if (paymentMethod is PaymentMethod.GooglePayPaymentMethod) {
            CheckoutErrorTypes.PaymentMethodError.GooglePay
        } else {
            CheckoutErrorTypes.PaymentMethodError.CardPayment
        }

    /**
     * Only server errors are sorted by status and reported: 409 is a taken time slot, 412 while
     * Qliro is selected is a held Qliro payment, and a changed booking gets the change-time error.
     */
    fun mapBookingError(error: NetworkResult.Error, paymentMethod: PaymentMethod?): BookingCheckoutUiState {
        // Errors that are not server errors are not reported to analytics and show only the
        // default error.
        if (error !is NetworkResult.Error.ServerError) {
            return uiState.withNonBlockingError(CheckoutError.NonBlocking())
        }
        // The checks run in this order, so a 409 is handled before the Qliro and change-booking
        // cases. A 409 without a payment method falls through to the later cases.
        val (type, errorType) = when {
            // The time slot error records whether the flow began from the waitlist, along with the
            // method used.
            error.code == HttpURLConnection.HTTP_CONFLICT && paymentMethod != null ->
                ConfirmationErrorType.TIME_SLOT_NOT_AVAILABLE to CheckoutErrorTypes.TimeSlotNotAvailableError(
                    inputData.bookingParams.startingPoint is BookingFlowStartingPoint.Waitlist,
                    paymentMethod
                )

            // For example, a 412 with Klarna selected skips this case and gets the change-time or
            // the generic error.
            error.code == HttpURLConnection.HTTP_PRECON_FAILED &&
                uiState.selectedPaymentOption?.paymentMethod is PaymentMethod.QliroPaymentMethod ->
                ConfirmationErrorType.QLIRO_PAYMENT_ON_HOLD to CheckoutErrorTypes.PaymentMethodError.Qliro

            // A booking that replaces another, marked by `cancelBookingId`, gets the change-time
            // error for any other status.
            inputData.bookingParams.cancelBookingId != null ->
                ConfirmationErrorType.BACKEND to CheckoutErrorTypes.ChangeBookingTimeError

            else -> ConfirmationErrorType.BACKEND to CheckoutErrorTypes.GenericError()
        }
        // Every server error is tracked with its confirmation type before the error is shown.
        analytics.trackError(type, error)
        return uiState.withNonBlockingError(CheckoutError.NonBlocking(errorType))
    }

    /**
     * Runs on every confirmed booking, before the confirmed state is built.
     */
    fun trackBookingSuccess() {
        // The preference counter is raised first, then the success and price events are sent, and
        // the price event reads the state as it is now.
        preferenceManager.incrementBookingsDone()
        analytics.trackSuccess("booking")
        analytics.trackPrice()
    }

    /**
     * Form values are sent by field id; the initiator is sent only when it carries a value.
     */
    fun buildBookingRequest(): BookingRequest {
        val params = inputData.bookingParams
        // The monetizing starting point becomes a fixed keyword. Both search variants give
        // "search_results", and a null starting point gives no keyword.
        val searchKeyword = when (params.monetizingStartingPoint) {
            BookingMonetizeStartingPoint.Favorites -> "favorites"
            BookingMonetizeStartingPoint.HomeRecentlyViewed -> "home_recently_viewed"
            BookingMonetizeStartingPoint.PreviousBooking -> "previous_booking"
            BookingMonetizeStartingPoint.Waitlist -> "waitlist"
            BookingMonetizeStartingPoint.Recommendations -> "recommendations"
            BookingMonetizeStartingPoint.CompanyDetails -> "company_details"
            BookingMonetizeStartingPoint.BookingCheckout -> "booking_checkout"
            is BookingMonetizeStartingPoint.SearchResult -> "search_results"
            is BookingMonetizeStartingPoint.DealsSearchResult -> "search_results"
            BookingMonetizeStartingPoint.MyBundles -> "my_bundles"
            BookingMonetizeStartingPoint.MyGiftCards -> "my_gift_cards"
            BookingMonetizeStartingPoint.MyWellnessCards -> "my_wellness_cards"
            null -> null
        }
        // The booking starting point is sent as its `toString` text, or null when there is none.
        val initiator = BookingInitiator(searchKeyword, params.startingPoint?.toString())
        // The fourth argument is false only for a company details deeplink. Blank form values are
        // dropped while the field order is kept, and the bid id is looked up for this place.
        return BookingRequest(
            inputData.place.id,
            inputData.employee.employeeId,
            inputData.employee.randomSelection,
            params.startingPoint != BookingFlowStartingPoint.CompanyDetailsDeeplink,
            params.selectedServiceIds,
            params.dateTime,
            LinkedHashMap(uiState.formFields.getValues().filterValues { it.isNotBlank() }),
            uiState.giftCards,
            params.cancelBookingId,
            params.bundleToApply,
            DependencyProvider.provideAdRepository().getBidId(viewModelScope, inputData.place.id),
            params.campaignIds,
            initiator.takeUnless { it.searchKeyword == null && it.bookingStartingPoint == null }
        )
    }

    // ---- CheckoutViewModel

    /**
     * The reloaded options are searched for the new card; when it is missing nothing is selected
     * and the option error is shown.
     */
    override fun setNewlyAddedCardAsPaymentOption(cardId: String) {
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            // The summary is reloaded so the new card is among the options before it is searched
            // for.
            val loaded = loadSummary(includePricePreview = false)
            val option = loaded.paymentOptions.findCardOption(cardId)
            // Whether or not the card is found, the screen scrolls to the payment options, and
            // `cardAdded` is true only when it was found.
            uiState = loaded.copy(
                loadingState = LoadingState.NONE,
                selectedPaymentOption = option,
                isMissingPaymentOption = option == null,
                cardAdded = option != null,
                callToActionInfo = option?.callToAction ?: DEFAULT_CALL_TO_ACTION,
                sectionToScrollTo = "paymentOptions",
            )
        }
    }

    override fun finalizeKlarnaPayment(authToken: String, sessionId: String) {
        Timber.d("finalizeKlarnaPayment")
        viewModelScope.launch {
            // The action receives this view model together with the Klarna token and session id.
            FinalizeKlarnaPaymentAction(this@BookingCheckoutViewModel, authToken, sessionId).run()
        }
    }

    override fun finalizeQliroPayment(paymentId: String) {
        Timber.d("finalizeQliroPayment")
        viewModelScope.launch {
            // The Qliro payment is completed with its id. Errors are mapped with the Qliro method,
            // so a 409 becomes a time slot error for Qliro.
            uiState = when (val result = bookingRepository.service.completeQliroPayment(paymentId)) {
                is NetworkResult.Success -> {
                    trackBookingSuccess()
                    uiState.copy(
                        confirmedBookingData = ConfirmedBookingData(
                            result.value.id,
                            result.value.startDateTime,
                            result.value.endDateTime
                        )
                    )
                }

                is NetworkResult.Error -> mapBookingError(result, PaymentMethod.QliroPaymentMethod)
            }
        }
    }

    /**
     * Google Pay is offered only when the new checkout is enabled.
     */
    override fun isGooglePayAvailable(): Boolean = isNewCheckoutEnabled()

    override fun onCardVerificationResult(result: CardVerificationResult) {
        viewModelScope.launch {
            // The verification payload is built on the IO dispatcher, then finalized on the view
            // model's dispatcher.
            val payload = withContext(Dispatchers.IO) { cardVerificationAdyenJsonPayload(result) }
            // The method is read when verification returns, and it only picks between the Google
            // Pay and card errors.
            val paymentMethod = uiState.selectedPaymentOption?.paymentMethod
            uiState = handleBookingResult(
                bookingRepository.service.finalizeAdyenCardBooking(
                    FinalizeAdyenCardRequest(payload, result.paymentData)
                ),
                paymentMethod
            )
        }
    }

    /**
     * No payment data, or no token in it, shows the generic error and books nothing.
     */
    override fun onGooglePayResult(data: PaymentData?) {
        // The token is null when there is no payment data or `extractToken` finds no token.
        val token = data?.let { GooglePayUtils.extractToken(it) }
        if (token == null) {
            uiState = uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError()))
            return
        }
        // The method is null when the selected option is not Google Pay.
        val paymentMethod = uiState.selectedPaymentOption?.paymentMethod as? PaymentMethod.GooglePayPaymentMethod
        viewModelScope.launch {
            // The token and method are passed on in `viewModelScope`; the result is handled by
            // `handleGooglePayResult`.
            handleGooglePayResult(token, paymentMethod)
        }
    }

    /**
     * Coming back from the Swish app checks the pending payment once; it is cleared first, so a
     * second resume sends no second check.
     */
    override fun onResume() {
        // Without a pending Swish payment, resuming does nothing.
        val response = swishPaymentResponse ?: return
        // Once a booking is confirmed, the pending response is left stored and no check is sent.
        if (uiState.hasConfirmedBooking) return
        // The response is cleared before the launch, so a resume while the check runs finds
        // nothing pending.
        swishPaymentResponse = null
        uiState = uiState.copy(loadingState = LoadingState.LOADING)
        viewModelScope.launch {
            FinalizeSwishBookingAction(this@BookingCheckoutViewModel, response).run()
        }
    }

    /**
     * The Swish app could not be opened: the pending payment is dropped and the user told.
     */
    override fun onBookingConfirmed() {
        // The pending Swish payment is dropped, so the next resume sends no check.
        swishPaymentResponse = null
        uiState = uiState.withNonBlockingError(
            CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(R.string.generic_swish_open_message))
        )
    }

    /**
     * A payment flow was left: loading and the pending interaction are dropped.
     */
    override fun onRetryClicked() {
        // Only loading and the interaction are reset; any shown error and the selection stay.
        uiState = uiState.copy(loadingState = LoadingState.NONE, requiredUserInteraction = null)
    }

    override fun onSwishAppNotFound() {
        // The Swish error is shown and loading ends, while `swishPaymentResponse` is left as it
        // is.
        uiState = uiState.withNonBlockingError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish))
    }

    override fun onVoucherApplied(code: String?) {
        // The code can be null, and it is passed to the screen view event with the current booking
        // properties.
        analytics.trackScreenView(code, analytics.getBookingProperties())
    }

    companion object {
        /**
         * Both texts are used whenever a selected option has no call to action of its own.
         */
        val DEFAULT_CALL_TO_ACTION = CallToActionInfo(
            text = R.string.checkout_finish_booking,
            v2Text = R.string.checkout_cta_confirm_booking,
        )
    }
}

/**
 * Loading ends and the error is shown; every other field is kept.
 */
fun BookingCheckoutUiState.withNonBlockingError(error: CheckoutError.NonBlocking): BookingCheckoutUiState =
    copy(loadingState = LoadingState.NONE, checkoutError = error)

/**
 * A blocking error ends loading just as a non-blocking one does, and only `tryAgain` clears it.
 */
fun BookingCheckoutUiState.setBlocking(error: CheckoutError.Blocking): BookingCheckoutUiState =
    copy(loadingState = LoadingState.NONE, checkoutError = error)

/**
 * Only the named field's error is cleared; every other field and state value is kept.
 */
fun BookingCheckoutUiState.clearError(fieldId: String): BookingCheckoutUiState =
    copy(formFields = formFields.clearErrorFor(fieldId))

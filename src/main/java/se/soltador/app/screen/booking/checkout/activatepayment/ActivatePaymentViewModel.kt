/*
 * Drives the payment step of a checkout for either a booking or a bundle, keeping one immutable UI
 * state in a Compose MutableState that every action replaces through update. On creation it loads
 * a summary with the payment options, form fields and price. The user then picks an option, and
 * initiatePayment validates the form and branches into a card, Google Pay, Klarna, Qliro or Swish
 * flow. Flows outside the screen are requested through requiredUserInteraction and come back
 * through callbacks such as onGooglePayResult, onCardVerificationResult, finalizeKlarnaPayment,
 * finalizeQliroPayment or onResume for Swish. Those callbacks end in confirmedBookingData or a
 * non-blocking error, and their network work runs in viewModelScope.
 */
package se.soltador.app.screen.booking.checkout.activatepayment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlin.math.roundToLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.FinalizeAdyenPaymentRequest
import se.soltador.app.common.model.PaymentMethodId
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.common.model.v4.TotalPrice
import se.soltador.app.common.model.v4.toDisplayablePaymentOption
import se.soltador.app.common.model.v4.toDisplayablePaymentOptions
import se.soltador.app.common.model.v4.toGoogleActionInitializer
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.manager.preference.FeatureFlag
import se.soltador.app.manager.preference.FeatureFlagProvider
import se.soltador.app.prod.R
import se.soltador.app.repository.adyen.AdyenRepository
import se.soltador.app.repository.adyen.AdyenRepositoryImpl
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.checkout.CheckoutAnalytics
import se.soltador.app.screen.booking.checkout.activatepayment.api.CheckoutPaymentRepository
import se.soltador.app.screen.booking.checkout.activatepayment.model.AdyenToken
import se.soltador.app.screen.booking.checkout.activatepayment.model.AdyenTokenInfo
import se.soltador.app.screen.booking.checkout.activatepayment.model.CardPaymentType
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateBookingCardPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateBookingPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateBundleCardPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateQliroBookingPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.CreateQliroBundlePaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.FinalizeKlarnaPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.FinalizeQliroPaymentRequest
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentBookingSummaryResponse
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.checkout.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.checkout.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.checkout.common.model.FormFields
import se.soltador.app.screen.booking.checkout.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.checkout.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.checkout.common.ui.extraFieldsMap
import se.soltador.app.screen.booking.checkout.googlepay.GooglePayStatus
import se.soltador.app.screen.booking.checkout.googlepay.detectGooglePayStatusForDevice
import se.soltador.app.screen.booking.checkout.googlepay.filterGooglePayOptions
import se.soltador.app.screen.booking.checkout.payment.DisplayablePaymentOption
import se.soltador.app.screen.booking.checkout.payment.PaymentOptions
import se.soltador.app.screen.booking.checkout.swish.SwishRepository
import se.soltador.app.screen.booking.checkout.swish.model.PaymentWithSwishResponse
import se.soltador.app.screen.booking.checkout.swish.model.SwishPaymentBookingRequest
import se.soltador.app.screen.booking.checkout.swish.model.SwishPaymentBundleRequest
import se.soltador.app.screen.cards.cardonfile.model.ActivateCardForBookingResponse
import se.soltador.app.screen.cards.common.GooglePayUtils
import se.soltador.app.screen.cards.common.google.GoogleActionInitializer
import se.soltador.app.utils.AdyenUtils
import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone
import se.soltador.design.mp.components.util.LoadingState

/**
 * Takes the checkout input and a formatter for the times shown on the page; the formatter always
 * receives times already converted into the place's time zone.
 */
class ActivatePaymentViewModel(
    val checkoutData: ActivatePaymentInputData,
    val dateFormatter: (date: LocalDateTime) -> String,
) : CheckoutViewModel() {

    /**
     * Holds the Swish payment started by initiatePaymentWithSwish until onResume consumes it;
     * onBookingConfirmed also drops it, so a later resume does not poll that payment.
     */
    var pendingSwishPayment: PaymentWithSwishResponse? = null
    var job: Job? = null

    val checkoutPaymentRepository = CheckoutPaymentRepository()
    val swishRepository = SwishRepository()
    /**
     * Reuses the repository held by DependencyProvider, or creates one and stores it there, so
     * later instances of this view model get the same object.
     */
    val adyenRepository: AdyenRepository = DependencyProvider.adyenRepository
        ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
    /**
     * stringProvider and featureFlagProvider are declared above mutableUiState because its
     * initializer calls both; properties initialize in declaration order, so moving these below it
     * would make that initializer read them before they are set.
     */
    val stringProvider: StringProvider = provider
    val featureFlagProvider: FeatureFlagProvider = DependencyProvider.provideFeatureFlagProvider()

    /**
     * The initial state depends on the checkout type. A booking shows place, employee, start time
     * and an optional cancellation date, each converted to the place's time zone, plus gift cards.
     * A bundle shows only place name and image. The title for both depends on
     * isGooglePayAvailable.
     */
    val mutableUiState: MutableState<ActivatePaymentUiState> = mutableStateOf(
        when (val checkoutType = checkoutData.checkoutType) {
            is PaymentCheckoutType.Booking -> {
                val startTime = checkoutData.bookingParams.dateTime.toLocalDateTimeInZone(
                    checkoutData.place.timeZone
                )
                ActivatePaymentUiState(
                    pageTitle = stringProvider.getString(
                        if (isGooglePayAvailable()) {
                            R.string.checkout_title_activate_payment
                        } else {
                            R.string.cardonfile_activate_with_card
                        }
                    ),
                    productInfoData = BookingInfoData(
                        placeName = checkoutData.place.name,
                        placeImageUrl = checkoutData.place.imageUrl,
                        employeeName = checkoutData.employeeName,
                        employeeImage = checkoutData.employeeImageUrl,
                        date = dateFormatter(startTime),
                    ),
                    giftCards = checkoutData.giftCards,
                    cancellationDate = checkoutType.cancellationDate?.let {
                        dateFormatter(it.toLocalDateTimeInZone(checkoutData.place.timeZone))
                    }
                )
            }

            is PaymentCheckoutType.Bundle -> {
                ActivatePaymentUiState(
                    pageTitle = if (isGooglePayAvailable()) stringProvider.getString(R.string.checkout_title_buy_bundle) else stringProvider.getString(
                        R.string.confirm
                    ),
                    productInfoData = BundleInfoData(
                        placeName = checkoutData.place.name,
                        placeImageUrl = checkoutData.place.imageUrl,
                    ),
                )
            }
        }
    )

    /**
     * The screen name differs per checkout type, and the last argument is a lambda reading the
     * current UI state, so the checkout properties reflect the state at tracking time rather than
     * at construction.
     */
    val analytics: CheckoutAnalytics = CheckoutAnalytics(
        when (checkoutData.checkoutType) {
            is PaymentCheckoutType.Booking -> "checkout_booking_update_payment_method"
            is PaymentCheckoutType.Bundle -> "checkout_bundle_summary"
        },
        DependencyProvider.provideAnalyticsManager(),
        createCheckoutAnalytics(checkoutData) { getUiState() },
    )

    init {
        // The first summary load passes false for withDelay, so it asks for no minimum delay, and
        // its result replaces the whole initial state.
        viewModelScope.launch {
            update(loadSummary(false, checkoutData.checkoutType))
        }
    }

    /**
     * Asks the backend for the Swish status by checkout key identifier and payment id. Any success
     * result counts as a completed purchase: it is tracked and its id becomes the confirmed
     * booking id. Every other result becomes a non-blocking Swish error.
     */
    private suspend fun finalizeSwishPayment(paymentId: String): ActivatePaymentUiState {
        val result = swishRepository.service.getSwishPaymentStatus(checkoutData.checkoutType.key.identifier, paymentId)
        if (result is NetworkResult.Success) {
            val response = result.value
            trackCheckoutSuccess(response.id)
            return getUiState().copy(confirmedBookingData = createConfirmedBookingData(checkoutData, response.id))
        }
        return getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish))
    }

    private suspend fun initiateCardPayment(
        checkoutId: Int,
        paymentToken: String,
        cardPaymentType: CardPaymentType,
        extraFields: Map<Int, Map<String, String>>,
    ): ActivatePaymentUiState {
        val checkoutType = checkoutData.checkoutType
        val service = checkoutPaymentRepository.service
        // The same token shape, payment type plus token and redirect info from AdyenUtils, is sent
        // for both checkout types.
        val token = AdyenToken(AdyenTokenInfo(cardPaymentType, paymentToken), AdyenUtils.createRedirectInfo())
        // A booking request carries only the checkout id, key and token; a bundle request also
        // carries the place id and the extra form field values.
        val result = when (checkoutType) {
            is PaymentCheckoutType.Booking -> service.completeAdyenPayment(
                CreateBookingCardPaymentRequest(checkoutId, checkoutType.key, token)
            )

            is PaymentCheckoutType.Bundle -> service.completeAdyenPayment(
                CreateBundleCardPaymentRequest(checkoutId, checkoutType.placeId, checkoutType.key, token, extraFields)
            )
        }
        return handleCommonActivationResponse(result, cardPaymentType)
    }

    /**
     * Starts a Klarna session with the checkout id and key. On success the session id and client
     * token reach the UI through OpenKlarnaFlow, and the payment completes later in
     * finalizeKlarnaPayment with the token the Klarna flow returns.
     */
    private suspend fun initiatePaymentWithKlarna(
        checkoutId: Int,
        checkoutType: PaymentCheckoutType,
    ): ActivatePaymentUiState {
        val result = checkoutPaymentRepository.service.startKlarnaPayment(
            CreateBookingPaymentRequest(checkoutId, checkoutType.key)
        )
        if (result is NetworkResult.Success) {
            val response = result.value
            return getUiState().copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenKlarnaFlow(
                    response.sessionId,
                    response.clientToken
                )
            )
        }
        return getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna))
    }

    private suspend fun initiatePaymentWithQliro(
        checkoutId: Int,
        placeId: Int,
        checkoutType: PaymentCheckoutType,
        extraFields: Map<Int, Map<String, String>>,
    ): ActivatePaymentUiState {
        val service = checkoutPaymentRepository.service
        // As with cards, only the bundle request carries the place id and form values; a success
        // returns the snippet and payment id that OpenQliroFlow needs, and the UI later reports
        // the payment id to finalizeQliroPayment.
        val result = when (checkoutType) {
            is PaymentCheckoutType.Booking -> service.startQliroPayment(
                CreateQliroBookingPaymentRequest(checkoutId, checkoutType.key)
            )

            is PaymentCheckoutType.Bundle -> service.startQliroBundlePayment(
                CreateQliroBundlePaymentRequest(checkoutId, placeId, checkoutType.key, extraFields)
            )
        }
        if (result is NetworkResult.Success) {
            val response = result.value
            return getUiState().copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenQliroFlow(
                    response.snippet,
                    response.paymentId
                )
            )
        }
        return getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro))
    }

    /**
     * Starts a Swish payment for the current checkout. A bundle request reads the form values at
     * call time, while a booking request sends only item id and key.
     */
    private suspend fun initiatePaymentWithSwish(checkoutType: PaymentCheckoutType): ActivatePaymentUiState {
        val result = when (checkoutType) {
            is PaymentCheckoutType.Booking -> swishRepository.service.completeSwishBooking(
                SwishPaymentBookingRequest(checkoutData.itemId, checkoutType.key)
            )

            is PaymentCheckoutType.Bundle -> {
                val checkoutId = checkoutData.itemId
                val placeId = checkoutData.place.id
                val extraFields = extraFieldsMap(getUiState().formFields.getValues())
                swishRepository.service.completeSwishBundle(
                    SwishPaymentBundleRequest(checkoutId, checkoutType.key, placeId, formValues = extraFields)
                )
            }
        }
        if (result is NetworkResult.Success) {
            val response = result.value
            // Stored before the state update so that onResume, which runs when the user returns
            // from the Swish app, can find the payment and check its status.
            pendingSwishPayment = response
            // Loading is cleared because the user leaves for the Swish app; the result is not
            // known until onResume polls it.
            return getUiState().copy(
                loadingState = LoadingState.NONE,
                requiredUserInteraction = PaymentMethodInteraction.OpenSwishFlow(response.url)
            )
        }
        return getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish))
    }

    private suspend fun loadSummary(withDelay: Boolean, checkoutType: PaymentCheckoutType): ActivatePaymentUiState {
        // With withDelay true, LOADING_DELAY_MILLIS is passed to workAtLeast; otherwise it gets 0.
        val delayMillis = if (withDelay) CheckoutViewModel.LOADING_DELAY_MILLIS else 0L
        return workAtLeast(delayMillis) {
            // UNKNOWN triggers device detection; the detected value is used only for this load.
            val googlePay = if (googlePayStatus == GooglePayStatus.UNKNOWN) detectGooglePayStatusForDevice() else googlePayStatus
            // The third argument is true only for AVAILABLE_WITH_PAYMENT_METHODS, while
            // withSummary's option filter also accepts plain AVAILABLE. The fourth argument is the
            // inverse of the CheckoutClutterFix flag. Any non-success result sets a Blocking
            // error, which is the only error tryAgain acts on.
            when (val result = checkoutPaymentRepository.getSummary(
                checkoutType,
                checkoutData.itemId,
                googlePay == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS,
                !featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix),
            )) {
                is NetworkResult.Success -> getUiState().withSummary(result.value, googlePay)
                else -> getUiState().copy(
                    loadingState = LoadingState.NONE,
                    checkoutError = CheckoutError.Blocking,
                )
            }
        }
    }

    /**
     * The loaded summary's payment options, form fields and price. A choice already in the state
     * wins over the server's pre-selection, so a reload keeps the user's pick.
     */
    private fun ActivatePaymentUiState.withSummary(
        summary: PaymentBookingSummaryResponse,
        googlePay: GooglePayStatus,
    ): ActivatePaymentUiState {
        // The same flag is passed to the option conversion and to FormFields.create. For example,
        // options Card (visible), Klarna (hidden) and Swish (visible) give initial [Card, Swish]
        // and hidden [Klarna]; a missing option list gives two empty lists.
        val isNewCheckout = featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)
        // Only a ByPaymentOption total carries options; hidden ones go to the second list.
        val (initial, hidden) = (summary.totalPrice as? TotalPrice.ByPaymentOption)?.paymentOptions
            ?.toDisplayablePaymentOptions(stringProvider, checkoutData.infoType, isNewCheckout)
            ?.filterGooglePayOptions(
                googlePay == GooglePayStatus.AVAILABLE || googlePay == GooglePayStatus.AVAILABLE_WITH_PAYMENT_METHODS
            ).orEmpty().partition { !it.hidden }
        val preSelected = summary.preSelectedPaymentMethod
            ?.toDisplayablePaymentOption(stringProvider, checkoutData.infoType, isNewCheckout)
        // defaultPaymentOption is always the server's pre-selection, while selectedPaymentOption
        // keeps any earlier choice; with no earlier choice and no pre-selection both stay null.
        val selected = selectedPaymentOption ?: preSelected
        // The call to action comes from the selected option, falling back to the checkout type's
        // default; new form fields are built with the previous ones passed in, and cardAdded is
        // reset on every load.
        return copy(
            loadingState = LoadingState.NONE,
            checkoutError = CheckoutError.None,
            serviceList = checkoutData.selectedServices,
            defaultPaymentOption = preSelected,
            selectedPaymentOption = selected,
            paymentOptions = PaymentOptions(initial, hidden),
            formFields = FormFields.create(summary.dynamicFormFields.orEmpty(), formFields, isNewCheckout),
            actualPrice = summary.finalPrice,
            actualPriceLabel = summary.finalPriceLabel,
            callToActionInfo = selected?.callToAction ?: createCallToActionInfo(checkoutData.checkoutType),
            summaryFetched = true,
            cardAdded = false,
        )
    }

    // Bundles have no appointment time, so they are shown as valid for one year
    private fun createConfirmedBookingData(data: ActivatePaymentInputData, id: Int): ConfirmedBookingData =
        when (val checkoutType = data.checkoutType) {
            is PaymentCheckoutType.Booking -> ConfirmedBookingData(id, checkoutType.startDateTime, checkoutType.endDateTime)
            is PaymentCheckoutType.Bundle -> ConfirmedBookingData(id, OffsetDateTime.now().plusYears(1L), null)
        }

    override fun setNewlyAddedCardAsPaymentOption(cardId: String) {
        // Shows loading at once, then reloads the summary so the new card is among the options
        // before it is looked up by cardId.
        update(getUiState().copy(loadingState = LoadingState.LOADING))
        viewModelScope.launch {
            val state = loadSummary(false, checkoutData.checkoutType)
            // A reload keeps the old selection, but it is replaced here: if no card option
            // matches, the selection becomes null, isMissingPaymentOption is raised and the
            // default call to action is used.
            val option = state.paymentOptions.findCardOption(cardId)
            val callToAction = option?.callToAction ?: createCallToActionInfo(checkoutData.checkoutType)
            update(
                state.copy(
                    loadingState = LoadingState.NONE,
                    selectedPaymentOption = option,
                    isMissingPaymentOption = option == null,
                    sectionToScrollTo = "paymentOptions",
                    sectionIndexToScrollTo = findSectionIndex("paymentOptions"),
                    focusedFieldId = null,
                    callToActionInfo = callToAction,
                )
            )
        }
    }

    /**
     * @return Int? The list index of the given section
     * */
    fun findSectionIndex(sectionId: String): Int? {
        // The summary section always sits at index 1, whatever the counts below.
        if (sectionId == "summary") {
            return 1
        }
        // Gift cards start the list, then value cards. Example: 2 gift cards and 1 value card give
        // giftCardsEnd 3 and valueCardsEnd 4, so extraFields is 5, paymentOptions is 6 when form
        // fields exist, and any other id is 7.
        val giftCardsEnd = getUiState().giftCards.size + 1
        val valueCardsEnd = getUiState().valueCards.size + giftCardsEnd
        var index = valueCardsEnd + 1
        if (sectionId == "extraFields") {
            return index
        }
        // Form fields take a slot only when there is at least one; with none, paymentOptions gets
        // the same index as extraFields.
        if (getUiState().formFields.size > 0) {
            index = valueCardsEnd + 2
        }
        if (sectionId == "paymentOptions") {
            return index
        }
        // Any id other than those checked above is treated as the section right after payment
        // options.
        return index + 1
    }

    fun onScrollHandled() {
        // Clearing both scroll fields keeps the same scroll request from being applied again on
        // the next recomposition.
        update(getUiState().copy(sectionToScrollTo = null, sectionIndexToScrollTo = null))
    }

    /**
     * Reads the live value each time, so code after a suspension sees changes made while it was
     * suspended, not an earlier snapshot.
     */
    fun getUiState(): ActivatePaymentUiState = mutableUiState.value

    /**
     * Maps a card activation result to a state. A failed request or a verification that cannot be
     * started gives the Google Pay or card error, matching cardPaymentType. A refusal shows the
     * backend's user message.
     */
    private suspend fun handleCommonActivationResponse(
        result: NetworkResult<ActivateCardForBookingResponse>,
        cardPaymentType: CardPaymentType,
    ): ActivatePaymentUiState {
        if (result !is NetworkResult.Success) {
            val paymentMethodError: CheckoutErrorTypes = when (cardPaymentType) {
                CardPaymentType.GOOGLE_PAY -> CheckoutErrorTypes.PaymentMethodError.GooglePay
                CardPaymentType.STORED_CARD -> CheckoutErrorTypes.PaymentMethodError.CardPayment
            }
            return getUiState().withError(CheckoutError.NonBlocking(paymentMethodError))
        }
        when (val response = result.value) {
            is ActivateCardForBookingResponse.CardAccepted -> {
                trackCheckoutSuccess(response.id)
                return getUiState().copy(confirmedBookingData = createConfirmedBookingData(checkoutData, response.id))
            }

            is ActivateCardForBookingResponse.CardRefused -> {
                return getUiState().withError(
                    CheckoutError.NonBlocking(CheckoutErrorTypes.BackendMessageError(response.userError))
                )
            }

            is ActivateCardForBookingResponse.CardVerificationRequired -> {
                // handle3dsCardResponseFor builds the verification interaction; the verification
                // result comes back through onCardVerificationResult.
                val interaction = CheckoutViewModel.handle3dsCardResponseFor(this, response)
                if (interaction == null) {
                    val paymentMethodError: CheckoutErrorTypes = when (cardPaymentType) {
                        CardPaymentType.GOOGLE_PAY -> CheckoutErrorTypes.PaymentMethodError.GooglePay
                        CardPaymentType.STORED_CARD -> CheckoutErrorTypes.PaymentMethodError.CardPayment
                    }
                    return getUiState().withError(CheckoutError.NonBlocking(paymentMethodError))
                }
                return getUiState().copy(requiredUserInteraction = interaction)
            }
        }
    }

    fun initiatePayment() {
        val selectedOption = getUiState().selectedPaymentOption
        // With nothing selected, only the missing-option flag is raised: no analytics, no loading,
        // no validation.
        if (selectedOption == null) {
            update(getUiState().copy(isMissingPaymentOption = true))
            return
        }
        analytics.trackMainActionClick(checkoutData.checkoutType.trackingName)
        // Loading starts and any earlier scroll target is cleared before validation, so a scroll
        // set below belongs only to this attempt.
        update(getUiState().copy(loadingState = LoadingState.LOADING, sectionToScrollTo = null, sectionIndexToScrollTo = null))
        viewModelScope.launch {
            // Validation happens inside the coroutine. If any field has an error, the list scrolls
            // to the extra fields, loading is cleared and no payment is started.
            val validatedFields = getUiState().formFields.validate()
            val scrollSection = if (validatedFields.hasError) "extraFields" else null
            update(
                getUiState().copy(
                    formFields = validatedFields,
                    sectionToScrollTo = scrollSection,
                    sectionIndexToScrollTo = scrollSection?.let { findSectionIndex(it) },
                )
            )
            val state = if (scrollSection == null) {
                // Each branch starts from getUiState(), so it already includes the validated
                // fields written above. A payment method not listed gives a generic error.
                when (val method = selectedOption.paymentMethod) {
                    is PaymentMethod.CardPaymentMethod -> initiateCardPayment(
                        checkoutData.itemId,
                        method.cardId,
                        CardPaymentType.STORED_CARD,
                        extraFieldsMap(getUiState().formFields.getValues())
                    )

                    is PaymentMethod.GooglePayPaymentMethod -> {
                        // Example: a price of 249.5 gives an amount of 24950; a null price gives
                        // 0.
                        val totalPrice = getUiState().actualPrice
                        // Google Pay expects the amount in minor units
                        val amount = if (totalPrice != null) (totalPrice * 100).roundToLong() else 0L
                        val placeInfo = checkoutData.place
                        val initializer: GoogleActionInitializer? = method.adyenPaymentMethod?.toGoogleActionInitializer(
                            amount,
                            placeInfo.currency,
                            placeInfo.countryCode,
                            false
                        )
                        // The Google Pay sheet is only requested when the payment method yields an
                        // initializer; its result returns through onGooglePayResult.
                        if (initializer != null) {
                            getUiState().copy(
                                requiredUserInteraction = PaymentMethodInteraction.OpenGooglePayFlow(initializer)
                            )
                        } else {
                            getUiState()
                        }
                    }

                    PaymentMethod.KlarnaPaymentMethod -> initiatePaymentWithKlarna(
                        checkoutData.itemId,
                        checkoutData.checkoutType
                    )

                    PaymentMethod.QliroPaymentMethod -> initiatePaymentWithQliro(
                        checkoutData.itemId,
                        checkoutData.place.id,
                        checkoutData.checkoutType,
                        extraFieldsMap(getUiState().formFields.getValues())
                    )

                    PaymentMethod.SwishPaymentMethod -> initiatePaymentWithSwish(checkoutData.checkoutType)

                    else -> getUiState().withError(
                        CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError())
                    )
                }
            } else {
                getUiState().copy(loadingState = LoadingState.NONE)
            }
            // One update applies whichever state the branch produced, replacing the one written
            // after validation.
            update(state)
        }
    }

    fun trackCheckoutSuccess(id: Int) {
        // A bundle tracks its price and a custom checkout_success event with the booking
        // properties, checkout type and bundle id. A booking uses the shared trackSuccess call.
        val checkoutType = checkoutData.checkoutType
        if (checkoutType is PaymentCheckoutType.Bundle) {
            analytics.trackPrice()
            val analyticsName = checkoutData.checkoutType.trackingName
            val properties = buildList {
                addAll(analytics.getBookingProperties())
                add(EventProperty(Analytic.Property.CHECKOUT_TYPE.key, analyticsName))
                add(EventProperty(Analytic.Property.BOOKING_BUNDLES_ID.key, id))
            }
            analytics.trackEvent("checkout_success", properties)
            return
        }
        analytics.trackSuccess(checkoutType.trackingName)
    }

    fun onExtraFieldChanged(id: String, newValue: String) {
        // Replaces only the value of the field with this id; errors are rechecked only when
        // initiatePayment validates.
        update(getUiState().copy(formFields = getUiState().formFields.withValue(id, newValue)))
    }

    fun onGooglePayVerificationResult(result: CardVerificationResult) {
        // Builds the Adyen payload on the IO dispatcher, then finalizes adding the card. Only an
        // authorized response continues, paying with the returned id as a Google Pay token; a
        // failed request or any other response gives a Google Pay error.
        viewModelScope.launch {
            val adyenJsonPayload = withContext(Dispatchers.IO) { googlePayVerificationAdyenJsonPayload(result) }
            val finalizeResult = adyenRepository.finalizeAddCard(
                FinalizeAdyenCardRequest(adyenJsonPayload, result.paymentData)
            )
            val response = if (finalizeResult is NetworkResult.Success) finalizeResult.value else null
            val state = if (response is AddCardResponse.AuthorizedAddCardResponse) {
                initiateCardPayment(
                    checkoutData.itemId,
                    response.id,
                    CardPaymentType.GOOGLE_PAY,
                    extraFieldsMap(getUiState().formFields.getValues())
                )
            } else {
                getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
            }
            update(state)
        }
    }

    fun onPaymentMethodInteractionHandled() {
        update(getUiState().copy(requiredUserInteraction = null))
    }

    fun onPaymentOptionSelected(paymentOption: DisplayablePaymentOption) {
        // Choosing the add-card option only requests the add-card screen and leaves the selection
        // unchanged. Gift, value and wellness card options are refused with a generic error. Any
        // other option becomes the selection and clears the missing-option flag.
        val state = when (paymentOption) {
            is DisplayablePaymentOption.AddCardOption -> getUiState().copy(
                requiredUserInteraction = PaymentMethodInteraction.OpenAddCard
            )

            is DisplayablePaymentOption.GiftCardOption,
            is DisplayablePaymentOption.ValueCardOption,
            is DisplayablePaymentOption.WellnessCardOption -> getUiState().withError(
                CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError())
            )

            else -> getUiState().copy(
                selectedPaymentOption = paymentOption,
                isMissingPaymentOption = false,
                callToActionInfo = paymentOption.callToAction ?: createCallToActionInfo(checkoutData.checkoutType),
            )
        }
        update(state)
    }

    fun update(state: ActivatePaymentUiState) {
        // Every method writes state only through here, and each write replaces the whole object,
        // so a state built from an older snapshot overwrites fields changed since.
        mutableUiState.value = state
    }

    fun dismissError() {
        update(getUiState().copy(checkoutError = CheckoutError.None))
    }

    /** Shows or hides the payment options the summary marks hidden. */
    fun showInitialPaymentOptions() {
        // Each call flips the flag, so two calls bring back the previous view.
        update(getUiState().copy(showHiddenPaymentOptions = !getUiState().showHiddenPaymentOptions))
    }

    fun togglePriceDetails() {
        update(getUiState().copy(isPriceDetailsExpanded = !getUiState().isPriceDetailsExpanded))
    }

    fun tryAgain() {
        // Acts only on a Blocking error; others are ignored. The minimum delay applies only if no
        // summary was ever fetched, for example when the first load failed.
        if (getUiState().checkoutError is CheckoutError.Blocking) {
            update(getUiState().copy(loadingState = LoadingState.INITIAL_LOADING))
            viewModelScope.launch {
                update(loadSummary(!getUiState().summaryFetched, checkoutData.checkoutType))
            }
        }
    }

    /**
     * Sends the auth token and session id from the Klarna flow with the checkout id and key; a
     * success is tracked and confirmed with the response id, and anything else gives a Klarna
     * error.
     */
    override fun finalizeKlarnaPayment(authToken: String, sessionId: String) {
        viewModelScope.launch {
            val result = checkoutPaymentRepository.service.finalizeKlarnaPayment(
                FinalizeKlarnaPaymentRequest(
                    checkoutData.itemId,
                    checkoutData.checkoutType.key,
                    authToken,
                    sessionId
                )
            )
            val state = if (result is NetworkResult.Success) {
                val response = result.value
                trackCheckoutSuccess(response.id)
                getUiState().copy(confirmedBookingData = createConfirmedBookingData(checkoutData, response.id))
            } else {
                getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna))
            }
            update(state)
        }
    }

    override fun finalizeQliroPayment(paymentId: String) {
        viewModelScope.launch {
            // Sends the payment id from the Qliro flow with the checkout id and key; a success is
            // tracked and confirmed with the response id, and anything else gives a Qliro error.
            val result = checkoutPaymentRepository.service.finalizeQliroPayment(
                FinalizeQliroPaymentRequest(checkoutData.itemId, checkoutData.checkoutType.key, paymentId)
            )
            val state = if (result is NetworkResult.Success) {
                val response = result.value
                trackCheckoutSuccess(response.id)
                getUiState().copy(confirmedBookingData = createConfirmedBookingData(checkoutData, response.id))
            } else {
                getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro))
            }
            update(state)
        }
    }

    /**
     * Returns the CheckoutClutterFix flag; the same result picks the page titles when the initial
     * state is built.
     */
    override fun isGooglePayAvailable(): Boolean {
        return featureFlagProvider.isEnabled(FeatureFlag.CheckoutClutterFix)
    }

    override fun onCardVerificationResult(result: CardVerificationResult) {
        viewModelScope.launch {
            // Builds the Adyen payload on the IO dispatcher. It needs a selected option with a
            // payment method still in the state, since both are read with the non-null assertion
            // operator, which throws if either is null.
            val adyenJsonPayload = withContext(Dispatchers.IO) { cardVerificationAdyenJsonPayload(result) }
            val paymentMethod = getUiState().selectedPaymentOption!!.paymentMethod!!
            val isGooglePay = paymentMethod is PaymentMethod.GooglePayPaymentMethod
            val paymentMethodError: CheckoutErrorTypes = if (isGooglePay) {
                CheckoutErrorTypes.PaymentMethodError.GooglePay
            } else {
                CheckoutErrorTypes.PaymentMethodError.CardPayment
            }
            // The payment method id sent to the backend follows the selected method: Google Pay
            // when it is one, card on file otherwise.
            val paymentMethodId = if (isGooglePay) PaymentMethodId.GOOGLE_PAY else PaymentMethodId.CARD_ON_FILE
            val finalizeResult = checkoutPaymentRepository.service.finalizeAdyenPayment(
                FinalizeAdyenPaymentRequest(
                    adyenJsonPayload,
                    result.paymentData,
                    checkoutData.checkoutType.key,
                    paymentMethodId.value
                )
            )
            // A successful finalize goes through the same handler as the first card attempt, so a
            // refusal or another verification step is handled the same way.
            val state = if (finalizeResult !is NetworkResult.Success) {
                getUiState().withError(CheckoutError.NonBlocking(paymentMethodError))
            } else {
                val cardPaymentType = if (isGooglePay) CardPaymentType.GOOGLE_PAY else CardPaymentType.STORED_CARD
                handleCommonActivationResponse(finalizeResult, cardPaymentType)
            }
            update(state)
        }
    }

    override fun onGooglePayResult(data: PaymentData?) {
        // A null result or one with no extractable token gives a generic error at once and sends
        // no request.
        val token = data?.let { GooglePayUtils.extractToken(it) }

        if (token == null) {
            update(getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError())))
            return
        }

        viewModelScope.launch {
            val addCardResult = adyenRepository.addCardWallet(
                AddAdyenCardWalletCall.Request(AdyenGooglePayToken(googlePayToken = token), AdyenUtils.createRedirectInfo())
            )
            // The token is first added as a wallet card. Authorized continues to card payment with
            // the returned id; action required starts add-card verification; refused gives a
            // Google Pay error.
            val state = if (addCardResult !is NetworkResult.Success) {
                getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
            } else {
                when (val response = addCardResult.value) {
                    is AddCardResponse.AuthorizedAddCardResponse -> initiateCardPayment(
                        checkoutData.itemId,
                        response.id,
                        CardPaymentType.GOOGLE_PAY,
                        extraFieldsMap(getUiState().formFields.getValues())
                    )

                    is AddCardResponse.ActionRequiredAddCardResponse -> {
                        // The lambda turns the verification URL and payment data into an add-card
                        // verification interaction; a null result means none could be built, which
                        // is shown as a Google Pay error.
                        val interaction = handle3dsCardResponse(response) { url, paymentData ->
                            PaymentMethodInteraction.OpenAddCardVerificationFlow(url, paymentData)
                        }
                        if (interaction == null) {
                            getUiState().withError(
                                CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
                            )
                        } else {
                            getUiState().copy(requiredUserInteraction = interaction)
                        }
                    }

                    is AddCardResponse.RefusedAddCardResponse -> getUiState().withError(
                        CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
                    )
                }
            }
            update(state)
        }
    }

    // Returning from the Swish app: check the status of the pending payment
    override fun onResume() {
        // Nothing is checked once the booking is confirmed. The pending payment is cleared before
        // the coroutine starts, so a second resume during the check does not start another.
        if (!getUiState().isBookingConfirmed) {
            val swishPayment = pendingSwishPayment
            if (swishPayment != null) {
                pendingSwishPayment = null
                update(getUiState().copy(loadingState = LoadingState.LOADING))
                viewModelScope.launch {
                    update(finalizeSwishPayment(swishPayment.paymentId))
                }
            }
        }
    }

    override fun onBookingConfirmed() {
        // Drops the pending Swish payment so a later resume does not poll it, and shows a generic
        // error with the Swish open message.
        pendingSwishPayment = null
        update(
            getUiState().withError(
                CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(R.string.generic_swish_open_message))
            )
        )
    }

    override fun onRetryClicked() {
        // Clears loading and any pending interaction so the user can start another attempt.
        update(getUiState().copy(loadingState = LoadingState.NONE, requiredUserInteraction = null))
    }

    override fun onSwishAppNotFound() {
        update(getUiState().withError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish)))
    }

    override fun onVoucherApplied(code: String?) {
        // Tracks a screen view with the applied code, which may be null, and the current booking
        // properties.
        analytics.trackScreenView(code, analytics.getBookingProperties())
    }
}

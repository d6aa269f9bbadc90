/*
 * Drives a checkout screen where the user activates a payment method for either a booking or a
 * bundle, keeping one Compose-observable ActivatePaymentUiState that every flow replaces through
 * setUiState. Payment methods go through a start step and a finalize step. The start step yields a
 * PaymentMethodInteraction for the UI to open: a Swish URL, a Klarna session, a Qliro snippet or
 * an Adyen action. The finalize step runs from an override callback once the external flow
 * returns. A successful finalize logs analytics and sets confirmedBookingData, while failures
 * attach a non-blocking checkout error typed by payment method. A started Swish payment is kept in
 * latestSwishPayment and finalized on the next onResume.
 */
package se.soltador.app.screen.booking.v2.activatepayment

import se.soltador.app.repository.adyen.AdyenRepositoryImpl

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.android.gms.wallet.PaymentData
import java.time.LocalDateTime
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.withMinimumDuration
import se.soltador.app.common.model.AddCardResponse
import se.soltador.app.common.model.AdyenGooglePayToken
import se.soltador.app.common.model.FinalizeAdyenCardRequest
import se.soltador.app.common.model.FinalizeAdyenPaymentRequest
import se.soltador.app.common.model.PaymentMethodId
import se.soltador.app.common.model.v4.PaymentMethod
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.prod.R
import se.soltador.app.retrofit.api.adyen.AddAdyenCardWalletCall
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.v2.activatepayment.api.CheckoutPaymentRepository
import se.soltador.app.screen.booking.v2.activatepayment.model.AdyenToken
import se.soltador.app.screen.booking.v2.activatepayment.model.AdyenTokenInfo
import se.soltador.app.screen.booking.v2.activatepayment.model.CardPaymentType
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateBookingCardPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateBookingPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateBundleCardPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateQliroBookingPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.CreateQliroBundlePaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.FinalizeQliroPaymentRequest
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.v2.cardverification.CardVerificationResult
import se.soltador.app.screen.booking.v2.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.common.model.CheckoutErrorTypes
import se.soltador.app.screen.booking.v2.common.model.ConfirmedBookingData
import se.soltador.app.screen.booking.v2.common.model.PaymentMethodInteraction
import se.soltador.app.screen.booking.v2.common.ui.CheckoutViewModel
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.booking.v2.swish.SwishRepository
import se.soltador.app.screen.booking.v2.swish.model.PaymentWithSwishResponse
import se.soltador.app.screen.booking.v2.swish.model.SwishPaymentBookingRequest
import se.soltador.app.screen.booking.v2.swish.model.SwishPaymentBundleRequest
import se.soltador.app.screen.cards.cardonfile.model.ActivateCardForBookingResponse
import se.soltador.app.screen.cards.common.GooglePayUtils
import se.soltador.app.utils.AdyenUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState
import timber.log.Timber

/**
 * getString and getFormattedLocalDate are read only while building the initial state below. After
 * that, all behaviour depends on checkoutData, whose type (Booking or Bundle) selects the request
 * shape in every payment flow.
 */
internal class ActivatePaymentViewModel(
  internal val checkoutData: ActivatePaymentInputData,
  private val getString: (Int) -> String,
  private val getFormattedLocalDate: ((LocalDateTime) -> String)
) : CheckoutViewModel() {
  private val paymentRepository = CheckoutPaymentRepository()
  private val swishRepository = SwishRepository()
  /**
   * Reuses the Adyen repository already held by DependencyProvider. If there is none, it creates
   * one and stores it there, so later readers of DependencyProvider get this same instance.
   */
  private val adyenRepository = DependencyProvider.adyenRepository
    ?: AdyenRepositoryImpl().also { DependencyProvider.adyenRepository = it }
  /**
   * Set only when a Swish start succeeds. It is cleared by onResume before finalizing and by
   * onSwishAppOpenFailed. Because onResume finalizes only when this is non-null, one started Swish
   * payment is finalized at most once.
   */
  private var latestSwishPayment: PaymentWithSwishResponse? = null

  /**
   * The first state is built synchronously from the checkout type. A Booking gets the
   * activate-with-card label, the employee name or the optional-performer fallback, and a
   * formatted start time. A Bundle gets the confirm label, no date, and showPerformerOnly set to
   * true.
   */
  private val _uiState = mutableStateOf(
    when (checkoutData.type) {
      is PaymentCheckoutType.Booking -> {
        val placeInfo = checkoutData.place
        // The booking's dateTime is passed with the place's timeZone to toLocalDateTimeInZone
        // before formatting, so the shown time is derived from the place's zone and not fixed by
        // the caller.
        val startDateTime =
          checkoutData.bookingParams.dateTime.toLocalDateTimeInZone(placeInfo.timeZone)
        ActivatePaymentUiState(
          getString(R.string.cardonfile_activate_with_card),
          ProductInfoData(
            placeInfo.placeAddress,
            checkoutData.employeeName ?: getString(R.string.checkout_optional_performer),
            getFormattedLocalDate(startDateTime),
            placeInfo.name
          ),
          showPerformerOnly = false
        )
      }
      is PaymentCheckoutType.Bundle -> {
        val placeInfo = checkoutData.place
        ActivatePaymentUiState(
          getString(R.string.confirm),
          ProductInfoData(
            placeInfo.placeAddress,
            getString(R.string.checkout_optional_performer),
            null,
            placeInfo.name
          ),
          showPerformerOnly = true
        )
      }
    }
  )
  /**
   * Reads go through mutableStateOf, so Compose readers observe each setUiState. Every update in
   * this class copies the current value, so an update made after a suspending call builds on
   * whatever state is current when it resumes, not on the state from before the call.
   */
  val uiState: ActivatePaymentUiState
    get() = _uiState.value

  fun setUiState(state: ActivatePaymentUiState) {
    _uiState.value = state
  }

  /**
   * The screen name depends on the checkout type. The selected option is supplied as a lambda, so
   * each event reads the selection current at tracking time rather than at construction.
   */
  private val analytics = checkoutData.createCheckoutAnalytics(
    analyticsManager = DependencyProvider.provideAnalyticsManager(),
    screenName = when (checkoutData.type) {
      is PaymentCheckoutType.Booking -> "checkout_booking_update_payment_method"
      is PaymentCheckoutType.Bundle -> "checkout_bundle_summary"
    },
    selectedPaymentOptionProvider = { uiState.selectedPaymentOption }
  )

  /**
   * Replaces the initial state with loadSummary's result without a minimum loading delay, which
   * leaves loadingState at NONE.
   */
  init {
    viewModelScope.launch {
      val checkoutType = checkoutData.type
      setUiState(loadSummary(withLoadingState = false, checkoutType = checkoutType))
    }
  }

  /**
   * A bundle request also carries place.id in addition to placeId. On success the response is
   * saved for onResume, loading stops, and the UI is asked to open the returned Swish URL. Any
   * other result becomes a Swish error.
   */
  private suspend fun initiatePaymentWithSwish(checkoutType: PaymentCheckoutType): ActivatePaymentUiState {
    val swishPaymentResponse = when (checkoutType) {
      is PaymentCheckoutType.Booking -> swishRepository.startBookingPayment(
        SwishPaymentBookingRequest(checkoutData.place.placeId, checkoutType.typeKey)
      )
      is PaymentCheckoutType.Bundle -> swishRepository.startBundlePayment(
        SwishPaymentBundleRequest(checkoutData.place.placeId, checkoutType.typeKey, checkoutData.place.id)
      )
    }
    return when (swishPaymentResponse) {
      is NetworkResult.Success -> {
        latestSwishPayment = swishPaymentResponse.value
        uiState.copy(
          loadingState = LoadingState.NONE,
          paymentMethodInteraction = PaymentMethodInteraction.OpenSwishFlow(swishPaymentResponse.value.url)
        )
      }
      else -> uiState.withCheckoutError(
        CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish)
      )
    }
  }

  /**
   * Uses the same request for both checkout types. On success the session id and client token go
   * to the Klarna flow, which later completes through finalizeKlarnaPayment. Unlike the Swish
   * start, loadingState is left unchanged here.
   */
  private suspend fun initiatePaymentWithKlarna(
    placeId: Int,
    checkoutType: PaymentCheckoutType
  ): ActivatePaymentUiState {
    val klarnaPaymentResponse =
      paymentRepository.startKlarnaPayment(CreateBookingPaymentRequest(placeId, checkoutType.typeKey))
    return when (klarnaPaymentResponse) {
      is NetworkResult.Success -> uiState.copy(
        paymentMethodInteraction = PaymentMethodInteraction.OpenKlarnaFlow(
          klarnaPaymentResponse.value.sessionId,
          klarnaPaymentResponse.value.clientToken
        )
      )
      else -> uiState.withCheckoutError(
        CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna)
      )
    }
  }

  /**
   * productId is sent only for bundles. A successful response supplies the snippet and paymentId
   * for the Qliro flow, and that paymentId comes back through finalizeQliroPayment.
   */
  private suspend fun initiatePaymentWithQliro(
    placeId: Int,
    productId: Int,
    checkoutType: PaymentCheckoutType
  ): ActivatePaymentUiState {
    val qliroPaymentResponse = when (checkoutType) {
      is PaymentCheckoutType.Booking -> paymentRepository.startQliroBookingPayment(
        CreateQliroBookingPaymentRequest(placeId, checkoutType.typeKey)
      )
      is PaymentCheckoutType.Bundle -> paymentRepository.startQliroBundlePayment(
        CreateQliroBundlePaymentRequest(placeId, productId, checkoutType.typeKey)
      )
    }
    return when (qliroPaymentResponse) {
      is NetworkResult.Success -> uiState.copy(
        paymentMethodInteraction = PaymentMethodInteraction.OpenQliroFlow(
          qliroPaymentResponse.value.snippet,
          qliroPaymentResponse.value.paymentId
        )
      )
      else -> uiState.withCheckoutError(
        CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro)
      )
    }
  }

  /**
   * For a bundle, it tracks the booking total and then a custom checkout_success event made of the
   * booking properties plus the checkout type and the bundle id. For example, id 42 adds
   * BOOKING_BUNDLES_ID=42. A booking uses trackCheckoutSuccess with only the type identifier.
   */
  private fun logCheckoutSuccess(bookingBundleId: Int) {
    val checkoutType = checkoutData.type
    if(checkoutType is PaymentCheckoutType.Bundle) {
      analytics.trackBookingTotal()

      val specificProperties = buildList {
        addAll(analytics.getBookingProperties())
        add(
          EventProperty(
            Analytic.Property.CHECKOUT_TYPE.key, checkoutType.identifier
          )
        )
        add(
          EventProperty(
            Analytic.Property.BOOKING_BUNDLES_ID.key, bookingBundleId
          )
        )
      }
      analytics.trackEvent("checkout_success", specificProperties)
    }else{
      analytics.trackCheckoutSuccess(checkoutType.identifier)
    }
  }

  /**
   * The verification details are parsed into JSON on the IO dispatcher and then finalized as a
   * card through the Adyen repository. Only an authorized add-card response continues into
   * initiateCardPayment as Google Pay. Any other outcome, including a failed request or a
   * non-authorized response, becomes a Google Pay error.
   */
  fun onGooglePayVerificationResult(result: CardVerificationResult) {
    Timber.d("GooglePay verification result received")
    viewModelScope.launch {
      val adyenJsonPayload = withContext(Dispatchers.IO) {
        JSONObject(result.details)
      }
      val finalizePaymentResponse =
        adyenRepository.finalizeAdyenCardPayment(
          FinalizeAdyenCardRequest(adyenJsonPayload, result.paymentData)
        )
      when {
        // Checking both conditions in one branch smart-casts value, so its id can be read on the
        // next lines.
        finalizePaymentResponse is NetworkResult.Success && finalizePaymentResponse.value is AddCardResponse.AuthorizedAddCardResponse -> {
          val placeId = checkoutData.place.placeId
          val cardId = finalizePaymentResponse.value.id
          val updatedUiState = initiateCardPayment(
            placeId = placeId,
            cardId = cardId,
            gatewayPaymentMethodType = CardPaymentType.GOOGLE_PAY
          )
          setUiState(updatedUiState)
        }
        else -> {
          val updatedUiState = uiState.withCheckoutError(
            CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
          )
          setUiState(updatedUiState)
        }
      }
    }
  }

  /**
   * The place, type key, Klarna auth token and session id are sent together. The id returned on
   * success becomes the confirmation id, and any other result becomes a Klarna error.
   */
  override fun finalizeKlarnaPayment(authToken: String, sessionId: String) {
    viewModelScope.launch {
      val finalizeKlarnaResponse =
        paymentRepository.finalizeKlarnaPayment(
          placeId = checkoutData.place.placeId,
          key = checkoutData.type.typeKey,
          authToken = authToken,
          sessionId = sessionId
        )
      when (finalizeKlarnaResponse) {
        is NetworkResult.Success -> {
          val specialOfferId = finalizeKlarnaResponse.value.id
          logCheckoutSuccess(specialOfferId)
          setUiState(
            uiState.copy(
              confirmedBookingData = buildConfirmedBooking(
                data = checkoutData,
                specialOfferId = specialOfferId
              )
            )
          )
        }
        else -> {
          setUiState(
            uiState.withCheckoutError(
              CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Klarna)
            )
          )
        }
      }
    }
  }

  /**
   * Finalizes with the paymentId handed out when the Qliro flow started. The returned id is both
   * logged and used for the confirmation.
   */
  override fun finalizeQliroPayment(paymentId: String) {
    viewModelScope.launch {
      val finalizeQliroResponse =
        paymentRepository.finalizeQliroPayment(
          FinalizeQliroPaymentRequest(
            checkoutData.place.placeId,
            checkoutData.type.typeKey,
            paymentId,
          )
        )
      when (finalizeQliroResponse) {
        is NetworkResult.Success -> {
          val specialOfferId = finalizeQliroResponse.value.id
          logCheckoutSuccess(specialOfferId)
          setUiState(
            uiState.copy(
              confirmedBookingData = buildConfirmedBooking(
                data = checkoutData,
                specialOfferId = finalizeQliroResponse.value.id
              )
            )
          )
        }
        else -> {
          val updatedUiState =
            uiState.withCheckoutError(
              CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Qliro)
            )
          setUiState(updatedUiState)
        }
      }
    }
  }


  /**
   * Here finalization goes through the checkout payment repository together with the type key and
   * payment method id, unlike the Google Pay verification path. A successful finalize is
   * interpreted by handleCommonActivationResponse, which can confirm, refuse, or request another
   * Adyen action.
   */
  override fun onCardVerificationResult(result: CardVerificationResult) {
    Timber.d("Card verification result received")
    viewModelScope.launch {
      val adyenJsonPayload = withContext(Dispatchers.IO) {
        JSONObject(result.details)
      }
      // Requires a selected option with a non-null payment method. The double-bang operators throw
      // if either is missing when a verification result arrives.
      val selectedDisplayablePaymentOption = uiState.selectedPaymentOption!!
      val paymentMethod = selectedDisplayablePaymentOption.paymentMethod!!
      // This one flag picks all three Google Pay or stored-card variants used below: the error
      // type, the payment method id sent to the backend, and the card type.
      val isGooglePay = paymentMethod is PaymentMethod.GooglePayPaymentMethod
      val paymentMethodError = when(isGooglePay){
        true -> CheckoutErrorTypes.PaymentMethodError.GooglePay
        else -> CheckoutErrorTypes.PaymentMethodError.CardPayment
      }
      val paymentMethodId = when(isGooglePay){
        true -> PaymentMethodId.GOOGLE_PAY
        else -> PaymentMethodId.CARD_ON_FILE
      }
      val finalizePaymentResponse =
        paymentRepository.finalizeAdyenPayment(
          FinalizeAdyenPaymentRequest(
            adyenJsonPayload,
            result.paymentData,
            checkoutData.type.typeKey,
            paymentMethodId.value
          )
        )
      when {
        finalizePaymentResponse !is NetworkResult.Success -> {
          val updatedUiState =
            uiState.withCheckoutError(CheckoutError.NonBlocking(paymentMethodError))
          setUiState(updatedUiState)
        }
        else -> {
          val cardPaymentType = when(isGooglePay){
            true -> CardPaymentType.GOOGLE_PAY
            else -> CardPaymentType.STORED_CARD
          }
          val updatedUiState =
            handleCommonActivationResponse(
              finalizePaymentResponse,
              cardPaymentType
            )
          setUiState(updatedUiState)
        }
      }
    }
  }

  /**
   * A missing PaymentData, or one from which no token can be extracted, ends immediately with a
   * generic error and no network call. Otherwise the token is added to the wallet through Adyen,
   * and the response type decides whether to pay, run an Adyen action, or show an error.
   */
  override fun onGooglePayResult(paymentData: PaymentData?) {
    Timber.d("GooglePay result received")
    val encryptedToken = paymentData?.let { GooglePayUtils.extractGooglePayToken(it) }
    if (encryptedToken == null) {
      setUiState(
        uiState.withCheckoutError(
          CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(null))
        )
      )
      return
    }
    viewModelScope.launch {
      when (
        val addCardWalletResponse = adyenRepository.googlePayAddCardToWallet(
          AddAdyenCardWalletCall.Request(
            AdyenGooglePayToken(googlePayToken = encryptedToken),
            AdyenUtils.getAdyenRedirectInfo()
          )
        )
      ) {
        is NetworkResult.Success -> {
          when (val addCardResponse = addCardWalletResponse.value) {
            is AddCardResponse.AuthorizedAddCardResponse -> {
              val placeId = checkoutData.place.placeId
              val cardId = addCardResponse.id
              val updatedUiState = initiateCardPayment(placeId, cardId, CardPaymentType.GOOGLE_PAY)
              setUiState(updatedUiState)
            }
            is AddCardResponse.ActionRequiredAddCardResponse -> {
              val paymentMethodInteraction =
                createAdyenActionInteraction(addCardResponse) { Timber.e(it) }
              val updatedUiState = if (paymentMethodInteraction != null) {
                uiState.copy(
                  paymentMethodInteraction = paymentMethodInteraction,
                )
              } else {
                uiState.withCheckoutError(
                  CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
                )
              }
              setUiState(updatedUiState)
            }

            is AddCardResponse.RefusedAddCardResponse -> {
              val updatedUiState =
                uiState.withCheckoutError(CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay))
              setUiState(updatedUiState)
            }
          }
        }
        else -> {
          val updatedUiState =
            uiState.withCheckoutError(
              CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.GooglePay)
            )
          setUiState(updatedUiState)
        }
      }
    }
  }


  /**
   * Skipped while loading, so a finalize that is already in flight is not started again. The saved
   * payment is taken and cleared before launching, so a second resume cannot finalize the same
   * payment twice.
   */
  override fun onResume() {
    if (uiState.isLoading) return

    val latestSwishPayment = latestSwishPayment ?: return
    this.latestSwishPayment = null
    setUiState(uiState.copy(loadingState = LoadingState.LOADING))
    viewModelScope.launch {
      val updatedUiState =
        when (checkoutData.type) {
          is PaymentCheckoutType.Booking -> {
            finalizeSwishBooking(
              cosBookingId = latestSwishPayment.backendItemId,
              paymentId = latestSwishPayment.paymentId
            )
          }
          else -> finalizeSwishBundle(
            paymentId = latestSwishPayment.paymentId
          )
        }
      setUiState(updatedUiState)
    }
  }

  /**
   * Clearing the saved payment stops the next onResume from trying to finalize a Swish payment
   * that never opened.
   */
  override fun onSwishAppOpenFailed() {
    latestSwishPayment = null
    val updatedUiState =
      uiState.withCheckoutError(
        CheckoutError.NonBlocking(CheckoutErrorTypes.GenericError(R.string.generic_swish_open_message))
      )
    setUiState(updatedUiState)
  }

  /**
   * Called once the UI has acted on an interaction. It clears the interaction and stops loading,
   * so the same interaction is not left pending in state.
   */
  override fun onPaymentMethodInteractionHandled() {
    setUiState(uiState.copy(loadingState = LoadingState.NONE, paymentMethodInteraction = null))
  }

  override fun onPaymentUrlOpened(paymentUrl: String?) {
    analytics.trackPaymentUrl(paymentUrl, analytics.getBookingProperties())
  }

  /**
   * The Adyen token wraps the card id and gateway type with redirect info. Bookings and bundles
   * use different activation calls, and only the bundle request includes productId.
   */
  private suspend fun initiateCardPayment(
    placeId: Int,
    cardId: String,
    gatewayPaymentMethodType: CardPaymentType
  ): ActivatePaymentUiState {
    val checkoutType = checkoutData.type
    val adyenToken = AdyenToken(
      AdyenTokenInfo(gatewayPaymentMethodType, cardId),
      AdyenUtils.getAdyenRedirectInfo()
    )
    val cardActivationResponse = when (checkoutType) {
      is PaymentCheckoutType.Booking -> paymentRepository.activateCardForBooking(
        CreateBookingCardPaymentRequest(
          placeId,
          checkoutType.typeKey,
          adyenToken,
        )
      )
      is PaymentCheckoutType.Bundle -> {
        paymentRepository.activateBundlePaymentWithCard(
          CreateBundleCardPaymentRequest(
            placeId,
            checkoutType.productId,
            checkoutType.typeKey,
            adyenToken,
          )
        )
      }
    }
    return handleCommonActivationResponse(cardActivationResponse, gatewayPaymentMethodType)
  }

  /**
   * A successful response can take one of three shapes. CardAccepted logs and confirms with its
   * id. CardVerificationRequired asks the UI to run an Adyen action, or reports a method error if
   * none can be built. CardRefused shows the backend's userError. A failed request reports the
   * method error that matches the card type.
   */
  private suspend fun handleCommonActivationResponse(
    cardActivationResponse: NetworkResult<ActivateCardForBookingResponse>,
    gatewayPaymentMethodType: CardPaymentType
  ): ActivatePaymentUiState {
    return when (cardActivationResponse) {
      is NetworkResult.Success -> when (val cardActivationSuccessResponse = cardActivationResponse.value) {
        is ActivateCardForBookingResponse.CardAccepted -> {
          logCheckoutSuccess(cardActivationSuccessResponse.id)
          uiState.copy(
            confirmedBookingData = buildConfirmedBooking(
              data = checkoutData,
              specialOfferId = cardActivationSuccessResponse.id
            )
          )
        }
        is ActivateCardForBookingResponse.CardVerificationRequired -> {
          val paymentMethodInteraction =
            createAdyenActionInteraction(cardActivationSuccessResponse) { Timber.e(it) }

          if (paymentMethodInteraction != null) {
            uiState.copy(
              paymentMethodInteraction = paymentMethodInteraction
            )
          } else {
            // The error type is chosen by card type. For example, STORED_CARD leads to a
            // CardPayment error, so the message matches how the user paid.
            val errorTypes = when(gatewayPaymentMethodType){
              CardPaymentType.GOOGLE_PAY -> CheckoutErrorTypes.PaymentMethodError.GooglePay
              CardPaymentType.STORED_CARD -> CheckoutErrorTypes.PaymentMethodError.CardPayment
            }
            uiState.withCheckoutError(CheckoutError.NonBlocking(errorTypes))
          }
        }

        is ActivateCardForBookingResponse.CardRefused -> {
          val errorTypes = CheckoutErrorTypes.BackendMessageError(cardActivationSuccessResponse.userError)
          uiState.withCheckoutError(CheckoutError.NonBlocking(errorTypes))
        }

      }

      else -> {
        val errorTypes = when(gatewayPaymentMethodType){
          CardPaymentType.GOOGLE_PAY -> CheckoutErrorTypes.PaymentMethodError.GooglePay
          CardPaymentType.STORED_CARD -> CheckoutErrorTypes.PaymentMethodError.CardPayment
        }
        uiState.withCheckoutError(
          CheckoutError.NonBlocking(errorTypes)
        )
      }
    }
  }

  /**
   * The result is the current state with loadingState cleared, and callers replace their state
   * with it. When withLoadingState is true, the minimum duration applies before the result is
   * returned.
   */
  internal suspend fun loadSummary(
    withLoadingState: Boolean,
    checkoutType: PaymentCheckoutType
  ): ActivatePaymentUiState {
    // Keeps the loading indicator visible for a minimum time when requested
    return withMinimumDuration(
      if (withLoadingState) CheckoutViewModel.MIN_LOADING_DURATION_MILLIS else 0L
    ) {
      uiState.copy(loadingState = LoadingState.NONE)
    }
  }


  /**
   * The confirmation id is the booking id saved when the Swish payment started, not a value from
   * this response. This call only checks the outcome of the payment.
   */
  private suspend fun finalizeSwishBooking(cosBookingId: Int, paymentId: String): ActivatePaymentUiState {
    val swishBookingPaymentResponse =
      swishRepository.swishPayment(
        paymentId
      )
    return when (swishBookingPaymentResponse) {
      is NetworkResult.Success -> {
        val specialOfferId = cosBookingId
        logCheckoutSuccess(specialOfferId)
        uiState.copy(
          confirmedBookingData = buildConfirmedBooking(
            data = checkoutData,
            specialOfferId = specialOfferId
          )
        )
      }
      else -> {
        uiState.withCheckoutError(
          CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish)
        )
      }
    }
  }


  /**
   * The bundle is identified by the type key's identifier together with the Swish paymentId. The
   * id in a successful response becomes the confirmation id.
   */
  private suspend fun finalizeSwishBundle(paymentId: String): ActivatePaymentUiState {
    val checkoutType = checkoutData.type
    val bundleWithSwishWrapperResponse = swishRepository.finalizeBundleWithSwish(
      checkoutType.typeKey.identifier,
      paymentId
    )

    return when (bundleWithSwishWrapperResponse) {
      is NetworkResult.Success -> {
        val specialOfferId = bundleWithSwishWrapperResponse.value.id
        logCheckoutSuccess(specialOfferId)
        uiState.copy(
          confirmedBookingData = buildConfirmedBooking(
            data = checkoutData,
            specialOfferId = bundleWithSwishWrapperResponse.value.id
          )
        )
      }
      else -> {
        uiState.withCheckoutError(
          CheckoutError.NonBlocking(CheckoutErrorTypes.PaymentMethodError.Swish)
        )
      }
    }
  }

  /**
   * Shows loading, refreshes the summary, and then looks for the new card among the refreshed
   * options. If the card is found, it is selected and its call-to-action is used. If it is not
   * found, the selection is null, the fallback call-to-action is used and options are forced
   * clickable. Either way the screen switches to paymentOptions.
   */
  override fun setNewlyAddedCardAsPaymentOption(cardId: String) {
    setUiState(
      uiState.copy(
        loadingState = LoadingState.LOADING,
      )
    )
    viewModelScope.launch {
      val refreshedState =
        loadSummary(
          withLoadingState = false,
          checkoutType = checkoutData.type
        )
      val updatedPaymentOption = refreshedState.paymentOptions.findById(cardId)
      val callToActionInfo = updatedPaymentOption?.callToActionInfo ?: noPaymentOptionFallback
      setUiState(
        refreshedState.copy(
          loadingState = LoadingState.NONE,
          selectedPaymentOption = updatedPaymentOption,
          isPaymentOptionForceClickable = updatedPaymentOption == null,
          screen = "paymentOptions",
          isUserNavigates = true,
          callToActionInfo = callToActionInfo
        )
      )
    }
  }

  /**
   * A booking takes its expiry and booking time from the checkout type. A bundle gets an expiry of
   * one year after OffsetDateTime.now() and no booking time, so a bundle confirmed now reads as
   * valid until the same instant next year.
   */
  private fun buildConfirmedBooking(
    data : ActivatePaymentInputData,
    specialOfferId: Int
  ): ConfirmedBookingData {
    return when (val checkoutType = data.type) {
      is PaymentCheckoutType.Booking -> {
        ConfirmedBookingData(
          specialOfferId,
          checkoutType.expiryRelativeDateTime,
          checkoutType.bookingDateTime,
        )
      }
      is PaymentCheckoutType.Bundle -> {
        ConfirmedBookingData(
          specialOfferId,
          OffsetDateTime.now().plusYears(1L),
          null
        )
      }
    }
  }
}

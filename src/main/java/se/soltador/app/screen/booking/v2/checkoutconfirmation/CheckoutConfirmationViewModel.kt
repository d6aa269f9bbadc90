/*
 * Builds and updates the state of the checkout confirmation screen. On construction it derives the
 * product card, share link and pay-later flag from the checkout and confirmation inputs. It then
 * fills in the signed-in user's email and favorite status, starts a delayed coroutine that picks
 * an onboarding overlay, and reports the screen view. Later actions, such as favorite toggling or
 * booking again with a bundle, each replace uiState through copy. Composables observe those
 * replacements through the Compose state holder, and failed requests only set hasError.
 */
package se.soltador.app.screen.booking.v2.checkoutconfirmation

import se.soltador.app.utils.DateTimeUtils.toLocalDateTimeInZone

import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.BookingParams
import se.soltador.app.screen.booking.v2.common.model.CheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.PlaceInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.LocalDateTime
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.manager.firebase.isWithinGraceTime
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.prod.R
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.v2.bundles.common.toBookingFlowStartInfo
import se.soltador.app.screen.booking.v2.CheckoutAnalytics
import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.v2.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.v2.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.v2.components.ProductInfoData
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.utils.BuildVersionUtils
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * The when has no else branch, so it compiles only because these two subtypes cover every
 * CheckoutInputData; a new subtype must be handled here and in getPlaceInfo.
 */
internal fun CheckoutInputData.getBookingParams(): BookingParams = when (this) {
    is BookingCheckoutInputData -> this.bookingParams
    is ActivatePaymentInputData -> this.bookingParams
}

internal fun CheckoutInputData.getPlaceInfo(): PlaceInfo = when (this) {
    is BookingCheckoutInputData -> this.place
    is ActivatePaymentInputData -> this.place
}

/**
 * Text reaches the view model only through resolveString and formatDate. The constructor defaults
 * take the repositories and managers from DependencyProvider unless others are passed in.
 */
internal class CheckoutConfirmationViewModel(
    val checkoutData: CheckoutInputData,
    val confirmationData: CheckoutConfirmationInputData,
    val resolveString: (Int) -> String,
    val formatDate: (LocalDateTime) -> String,
    val favoritesRepository: FavoritesRepository = FavoritesRepository(),
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager(),
    userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
) : ViewModel() {
    /**
     * Unlike the constructor parameters, these three collaborators are always created here and
     * cannot be supplied by a caller.
     */
    private val bundlesRepository = BundlesRepository()
    private val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager()
    private val remoteConfigManager: FirebaseRemoteConfigManager =
        DependencyProvider.provideFirebaseRemoteConfigManager()

    /**
     * Assigned first in init and used at its end to report the screen view.
     */
    private val checkoutAnalytics: CheckoutAnalytics

    /**
     * Backed by Compose MutableState, so every assignment is observed by composables reading
     * uiState.
     */
    private val uiStateHolder: MutableState<CheckoutConfirmationUiState>
    var uiState: CheckoutConfirmationUiState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    init {
        checkoutAnalytics = CheckoutAnalytics(
            analyticsManager = analyticsManager,
            screenName = checkoutData.checkoutInfoType.confirmationScreenName,
            dataSource = createCheckoutAnalytics(
                checkoutInputData = checkoutData,
                confirmationInputData = confirmationData,
            )
        )

        val bookingParams = checkoutData.getBookingParams()
        val placeInfo = checkoutData.getPlaceInfo()
        val checkoutInfoType: CheckoutInfoType = checkoutData.checkoutInfoType
        // A direct booking always shows the start time formatted in the place's time zone. An
        // activated payment shows it only for PaymentCheckoutType.Booking and leaves body null
        // otherwise. Both fall back to the optional-performer string when no employee name
        // results.
        val productInfoData = when (checkoutData) {
            is BookingCheckoutInputData -> ProductInfoData(
                title = placeInfo.name,
                // The employee is only shown when the booking is not made with a bundle
                subtitle = (if (!checkoutData.isAnonymousEmployee) checkoutData.employee.name else null)
                    ?: resolveString(R.string.checkout_optional_performer),
                body = formatDate(
                    bookingParams.dateTime.toLocalDateTimeInZone(placeInfo.timeZone)
                ),
                imageURL = placeInfo.imageUrl
            )

            is ActivatePaymentInputData -> ProductInfoData(
                title = placeInfo.name,
                subtitle = checkoutData.employeeName ?: resolveString(R.string.checkout_optional_performer),
                body = if (checkoutData.type is PaymentCheckoutType.Booking) {
                    formatDate(
                        bookingParams.dateTime.toLocalDateTimeInZone(placeInfo.timeZone)
                    )
                } else {
                    null
                },
                imageURL = placeInfo.imageUrl,
            )
        }

        // The share link is only available if the bundle service name is present.
        val shareBundleData = if (checkoutData is ActivatePaymentInputData
            && checkoutData.type is PaymentCheckoutType.Bundle
        ) {
            (bookingParams.selectedServices.firstOrNull() as? BundleServiceSectionViewData)?.name?.let { bundleName ->
                ShareLinkInfo(
                    url = "https://www.salon-booking.example/place/${checkoutData.place.placeId}/klippkort/${checkoutData.itemId}",
                    itemTitle = bundleName,
                )
            }
        } else {
            null
        }

        // A null paymentMethod counts as not pay later, since null == true is false.
        val hasPayLater = confirmationData.paymentMethod?.isPayLater == true

        // uiStateHolder must be assigned here before the uiState setter below is used, because the
        // setter writes into it.
        uiStateHolder = mutableStateOf(
            CheckoutConfirmationUiState(
                confirmedId = confirmationData.confirmedItemId,
                startTime = confirmationData.startTime,
                endTime = confirmationData.endTime,
                checkoutInfoType = checkoutInfoType,
                email = "",
                productInfoData = productInfoData,
                null,
                usedPaymentOption = confirmationData.paymentMethod,
                services = bookingParams.selectedServices,
                giftCards = confirmationData.giftCards,
                price = confirmationData.price,
                shouldDisplayPayTodayInfo = hasPayLater,
                false,
                isFavorite = false,
                shareLinkInfo = shareBundleData,
                shouldDisplayFavoriteButton = true,
                favoriteAdjusted = false,
                startCheckoutForBundle = false,
                startCheckoutEmployeePickerForBundle = false,
                hasError = false,
                onboardingType = null,
                suggestedUserActions = confirmationData.suggestedUserActions,
                userActionLoadingStates = setOf(),
                loadingState = LoadingState.NONE,
            )
        )

        // The user is read once at construction. With no signed-in user, the email stays empty,
        // isFavorite stays false and the favorite button stays visible.
        val user = userSessionRepository.user.value
        if (user != null) {
            // A place already in the user's favorites shows as favorite with the button hidden;
            // otherwise the button shows and isFavorite is false.
            val canUserAddFavorite =
                !user.favoritePlaces.contains(placeInfo.placeId)
            uiState = uiState.copy(
                email = user.email,
                isFavorite = !canUserAddFavorite,
                shouldDisplayFavoriteButton = canUserAddFavorite,
            )
        }
        // Runs on viewModelScope, so the overlay is dropped if the view model is cleared first.
        viewModelScope.launch {
            uiState = loadOverlay()
        }
        // Reported during construction, before the overlay coroutine has finished its delay.
        checkoutAnalytics.trackScreenShown(eventPropertyList = checkoutAnalytics.bookingProperties())
    }

    /**
     * Picks the onboarding overlay after a 1.5 second pause. Notification onboarding wins when it
     * is unfinished and the device runs API 33 or later. On older devices, unfinished notification
     * onboarding falls through to the rating check. Otherwise a rating prompt is drawn at random,
     * and a miss resets onboardingType to null.
     */
    private suspend fun loadOverlay(): CheckoutConfirmationUiState {
        delay(1500)
        // Read after the delay, so the returned copy keeps any state changes made while waiting.
        val uiState = this.uiState
        // Onboarding Type can be notification or app rating.
        // Notification takes the priority over rating
        if (!preferenceManager.isNotificationOnboardingFinished()) {
            if (BuildVersionUtils.isApi33OrLater()) {
                return uiState.copy(onboardingType = OnboardingType.Notification)
            }
        }

        val lastReviewTime = preferenceManager.lastReviewPromptTime()
        // The draw happens only when lastReviewTime is -1 or the last prompt lies outside the
        // remote grace time; inside the grace time the result is always false.
        val shouldShowReview =
            if (lastReviewTime == -1L || !remoteConfigManager.isWithinGraceTime(
                    FirebaseRemoteKey.GRACE_TIME_APP_REVIEW_PROMPT,
                    lastReviewTime
                )
            ) {
                // Math.random returns a value in [0, 1). With a threshold of 0.25, a draw of 0.2
                // passes and 0.3 does not, so about a quarter of draws show the prompt.
                Math.random() <= remoteConfigManager.getDouble(
                    FirebaseRemoteKey.THRESHOLD_FOR_APP_REVIEW_PROMPT
                )
            } else {
                false
            }
        return if (shouldShowReview) {
            uiState.copy(onboardingType = OnboardingType.Rating)
        } else {
            uiState.copy(onboardingType = null)
        }
    }

    /**
     * Success marks the place as favorite and sets favoriteAdjusted. Failure only sets hasError,
     * which nothing in this class clears.
     */
    fun addFavorite(favoriteId: Int) {
        viewModelScope.launch {
            when (favoritesRepository.addFavorite(favoriteId)) {
                is NetworkResult.Success<*> -> {
                    uiState = uiState.copy(
                        isFavorite = true,
                        favoriteAdjusted = true
                    )
                }
                is NetworkResult.Error -> {
                    uiState = uiState.copy(hasError = true)
                }
            }
        }
    }

    /**
     * Mirrors addFavorite: success clears isFavorite and sets favoriteAdjusted, and failure sets
     * hasError.
     */
    fun removeFavorite(favoriteId: Int) {
        viewModelScope.launch {
            when (favoritesRepository.removeFavorite(favoriteId)) {
                is NetworkResult.Success<*> -> {
                    uiState = uiState.copy(
                        isFavorite = false,
                        favoriteAdjusted = true
                    )
                }
                is NetworkResult.Error -> {
                    uiState = uiState.copy(hasError = true)
                }
            }
        }
    }

    /**
     * Looks up the bundle by confirmationData.confirmedItemId. BOOK_TIME is added to
     * userActionLoadingStates during the lookup and removed on every outcome, whether success,
     * refusal or error.
     */
    fun handleBookWithBundleClick() {
        viewModelScope.launch {
            uiState = uiState.copy(
                userActionLoadingStates = uiState.userActionLoadingStates + CheckoutConfirmationButton.BOOK_TIME
            )
            when (val result = bundlesRepository.getBundleWithPlaceDetails(confirmationData.confirmedItemId)) {
                is NetworkResult.Success -> {
                    // The set is recomputed from the current uiState after the request, so loading
                    // flags that other buttons gained meanwhile are kept.
                    val userActionLoadingState =
                        uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
                    val bundleWithPlaceDetails = result.value
                    val bookingFlowStartInfo = bundleWithPlaceDetails.bundle.toBookingFlowStartInfo(
                        bundleWithPlaceDetails.place
                    )

                    // When a booking can start, exactly one navigation flag is set. For example,
                    // hasEmployee false gives skipEmployeePicker true, so startCheckoutForBundle
                    // is set; otherwise startCheckoutEmployeePickerForBundle is. If the booking
                    // cannot start, hasError is set instead.
                    if (bookingFlowManager.canStartBooking(bookingFlowStartInfo)) {
                        val skipEmployeePicker = !bookingFlowManager.hasEmployee(
                            serviceId = bundleWithPlaceDetails.bundle.service.id,
                        )
                        uiState = uiState.copy(
                            startCheckoutForBundle = skipEmployeePicker,
                            startCheckoutEmployeePickerForBundle = skipEmployeePicker.not(),
                            userActionLoadingStates = userActionLoadingState,
                        )
                    } else {
                        uiState = uiState.copy(hasError = true, userActionLoadingStates = userActionLoadingState)
                    }
                }
                is NetworkResult.Error -> {
                    val userActionLoadingState =
                        uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
                    uiState = uiState.copy(hasError = true, userActionLoadingStates = userActionLoadingState)
                }
            }
        }
    }

    /**
     * The screen watches showCalendar, adds the booking to the calendar and clears it again.
     */
    fun showCalendar() {
        // Only raises the flag; nothing in this class sets it back to false.
        uiState = uiState.copy(showCalendar = true)
    }

    /**
     * add is true to save the place as a favorite and false to remove it.
     */
    fun handleFavorite(add: Boolean) {
        // The favorite always targets the place from the checkout input, not the confirmed item
        // id.
        val placeId = checkoutData.getPlaceInfo().placeId
        if (add) addFavorite(placeId) else removeFavorite(placeId)
    }
}

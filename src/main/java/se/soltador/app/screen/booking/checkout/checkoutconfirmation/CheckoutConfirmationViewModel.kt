/*
 * Drives the checkout confirmation screen. It builds one Compose-observed
 * `CheckoutConfirmationUiState` from the checkout and confirmation inputs. Init coroutines and the
 * screen's action methods then update that state, always by replacing it with a `copy`. Flags such
 * as `startCheckoutForBundle`, `favoriteAdjusted`, `showCalendar` and `hasError` are signals the
 * screen reacts to and then clears through `markBookTimeSelected`, `dismissDialog`,
 * `clearAddToCalendar` and `resetError`. Screen views and clicks are reported through a
 * `CheckoutAnalytics` built from the same inputs.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CalendarEvent
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.analytics.toEventProperty
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.manager.firebase.isGracePeriodExpired
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.bundles.BundlesRepository
import se.soltador.app.repository.favorites.FavoritesRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.bundles.common.createBundleBookingInfo
import se.soltador.app.screen.booking.checkout.CheckoutAnalytics
import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.common.analytics.createCheckoutAnalytics
import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BundleServiceSectionViewData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.onboarding.v2.OnboardingType
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.PushNotificationUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * Constructor parameters with defaults take their instances from `DependencyProvider` unless a
 * caller in the same module passes its own.
 */
class CheckoutConfirmationViewModel internal constructor(
    private val checkoutData: CheckoutInputData,
    private val confirmationData: CheckoutConfirmationInputData,
    private val favoritesRepository: FavoritesRepository = FavoritesRepository(),
    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager(),
    private val bundlesRepository: BundlesRepository = BundlesRepository(),
    analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager(),
    private val bookingFlowManager: BookingFlowManager = DependencyProvider.provideBookingFlowManager(),
) : ViewModel() {

    /**
     * Unlike the constructor parameters, these three are always taken from `DependencyProvider`
     * and cannot be passed in.
     */
    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    private val firebaseRemoteConfigManager: FirebaseRemoteConfigManager =
        DependencyProvider.provideFirebaseRemoteConfigManager()
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    /**
     * Every update replaces the whole state through `copy`, so the screen sees one consistent
     * snapshot per change. `email` and `isFavorite` start empty and false until init fills them
     * from the session user.
     */
    var uiState by mutableStateOf(
        CheckoutConfirmationUiState(
            confirmedId = confirmationData.confirmedItemId,
            checkoutInfoType = checkoutData.checkoutInfoType,
            email = "",
            productInfoData = confirmationData.productInfoData,
            usedPaymentOption = confirmationData.paymentMethod,
            services = confirmationData.selectedServices,
            giftCards = confirmationData.giftCards,
            price = confirmationData.price,
            shouldDisplayPayTodayInfo = confirmationData.shouldDisplayPayTodayInfo,
            showCalendar = false,
            isFavorite = false,
            // Share link to the bundle page, only for bundle payments
            shareLinkInfo = if (checkoutData is ActivatePaymentInputData &&
                checkoutData.checkoutType is PaymentCheckoutType.Bundle
            ) {
                (confirmationData.selectedServices.firstOrNull() as? BundleServiceSectionViewData)?.name
                    ?.let { title ->
                        ShareLinkInfo(
                            url = "https://www.salon-app.example/place/" + checkoutData.place.id +
                                "/klippkort/" + checkoutData.itemId,
                            itemTitle = title
                        )
                    }
            } else {
                // Non-bundle checkouts get no share link. A bundle payment also gets none when the
                // first selected service is not a `BundleServiceSectionViewData` or has no name;
                // otherwise the link path is built from the place id and the item id.
                null
            },
            shouldDisplayFavoriteButton = true,
            favoriteAdjusted = false,
            startCheckoutForBundle = false,
            startCheckoutEmployeePickerForBundle = false,
            hasError = false,
            onboardingType = null,
            suggestedUserActions = confirmationData.suggestedUserActions,
            userActionLoadingStates = emptySet(),
            loadingState = LoadingState.NONE
        )
    )

    /**
     * Declared after `uiState`, so it is ready before the init block below runs and tracks the
     * screen view.
     */
    private val checkoutAnalytics: CheckoutAnalytics =
        CheckoutAnalytics(
            checkoutData.checkoutInfoType.getConfirmationScreenName(),
            analyticsManager,
            createCheckoutAnalytics(checkoutData, confirmationData)
        )

    init {
        // With no session user the defaults stay: not a favourite, favourite button shown, empty
        // email. A place that is already a favourite hides the button, since there is nothing left
        // to add.
        userSessionRepository.user.value?.run {
            val isFavorite = favoritePlaces.contains(checkoutData.getPlaceInfo().id)
            uiState = uiState.copy(
                isFavorite = isFavorite,
                shouldDisplayFavoriteButton = !isFavorite,
                email = email
            )
        }

        // The profile refresh is skipped for `ActivatePaymentInputData` checkouts and runs in the
        // background for every other kind.
        if (checkoutData !is ActivatePaymentInputData) {
            viewModelScope.launch {
                userRefreshRepository.refreshProfile()
            }
        }

        // `loadOverlay` copies `uiState` only after its delay, so changes made during those 1.5
        // seconds are kept. No suspension point lies between its return and this assignment.
        viewModelScope.launch {
            val overlayLoading = loadOverlay()
            uiState = overlayLoading
        }
        // This runs synchronously in init, before either launched coroutine gets to its network or
        // delay work.
        checkoutAnalytics.trackScreenView(
            name = null,
            eventPropertyList = checkoutAnalytics.getBookingProperties()
        )
    }

    /**
     * A stored end time of 0 counts as missing. For example, a start of 1,000,000 ms gives an end
     * of 1,900,000 ms, which is 15 minutes later.
     */
    fun buildCalendarEvent(): CalendarEvent {
        val endTime = if (confirmationData.calendarEventEndTime == 0L) {
            // Without an end time, fall back to a 15 minute duration
            Instant.ofEpochMilli(confirmationData.calendarEventStartTime)
                .plus(Duration.ofMinutes(15))
                .toEpochMilli()
        } else {
            confirmationData.calendarEventEndTime
        }
        // When the place has no address, the location falls back to an empty string.
        val placeInfo = checkoutData.getPlaceInfo()

        return CalendarEvent(
            title = placeInfo.name,
            location = placeInfo.address?.let { with(FormatUtils) { it.formatAddress() } } ?: "",
            startTimeInMillis = confirmationData.calendarEventStartTime,
            endTimeInMillis = endTime,
            url = placeInfo.shareUrl
        )
    }

    /**
     * `BOOK_TIME` enters the loading set at once so the button can show progress, and every branch
     * below removes it again.
     */
    fun handleBookWithBundleClick() {
        uiState = uiState.copy(
            userActionLoadingStates = uiState.userActionLoadingStates + CheckoutConfirmationButton.BOOK_TIME
        )
        checkoutAnalytics.trackEvent(
            eventName = "book_time_click",
            eventPropertyList = listOf(
                AnalyticEntity(
                    property = Analytic.Property.TRIGGER_SOURCE,
                    value = checkoutData.checkoutInfoType.getConfirmationScreenName()
                ).toEventProperty()
            )
        )

        viewModelScope.launch {
            val result =
                bundlesRepository.getBundleWithPlaceDetails(
                    bundleId = confirmationData.confirmedItemId
                )
            // `uiState` is read inside each `copy` after the request returns, so other updates
            // made while waiting are not lost.
            uiState = when (result) {
                is NetworkResult.Success -> {
                    val bundle = result.value.bundle
                    val place = result.value.place
                    if (bookingFlowManager.canStartBooking(
                            bundle.createBundleBookingInfo(
                                placeDetails = place,
                                startingPoint = bookingFlowManager.getStartingPoint()
                                    ?: BookingFlowStartingPoint.ThankYou,
                                monetizeStartingPoint = bookingFlowManager.getMonetizeStartingPoint()
                                    ?: BookingMonetizeStartingPoint.BookingCheckout
                            )
                        )
                    ) {
                        // At most one navigation flag is set: if an employee can be chosen, the
                        // employee picker opens; otherwise checkout starts directly.
                        val canChooseEmployee =
                            bookingFlowManager.canChooseEmployee(result.value.bundle.service.id)
                        uiState.copy(
                            userActionLoadingStates = uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME,
                            startCheckoutForBundle = !canChooseEmployee,
                            startCheckoutEmployeePickerForBundle = canChooseEmployee
                        )
                    } else {
                        // Failed to start the booking checkout flow.
                        uiState.copy(
                            hasError = true,
                            userActionLoadingStates = uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
                        )
                    }
                }

                else -> {
                    // Any result other than success is shown as an error, and nothing is navigated
                    // to.
                    uiState.copy(
                        hasError = true,
                        userActionLoadingStates = uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
                    )
                }
            }
        }
    }

    /**
     * `isFavorite` is the wanted new state, not the current one. A successful call sets
     * `favoriteAdjusted` so the screen can confirm the change, while an error leaves `isFavorite`
     * as it was and only raises `hasError`. `shouldDisplayFavoriteButton` is not touched here.
     */
    fun toggleFavorite(isFavorite: Boolean) {
        val placeId = checkoutData.getPlaceInfo().id
        if (isFavorite) {
            viewModelScope.launch {
                val result = favoritesRepository.addFavorite(placeId)
                uiState = when (result) {
                    is NetworkResult.Success -> {
                        uiState.copy(isFavorite = true, favoriteAdjusted = true)
                    }

                    is NetworkResult.Error -> {
                        uiState.copy(hasError = true)
                    }
                }
            }
        } else {
            viewModelScope.launch {
                val result = favoritesRepository.removeFavorite(placeId)
                uiState = when (result) {
                    is NetworkResult.Success -> {
                        uiState.copy(isFavorite = false, favoriteAdjusted = true)
                    }

                    is NetworkResult.Error -> {
                        uiState.copy(hasError = true)
                    }
                }
            }
        }
    }

    /**
     * Called once the screen has acted on a bundle navigation flag. Clearing both flags keeps the
     * navigation from firing again on the next recomposition.
     */
    fun markBookTimeSelected() {
        uiState = uiState.copy(
            startCheckoutForBundle = false,
            startCheckoutEmployeePickerForBundle = false,
            userActionLoadingStates = uiState.userActionLoadingStates - CheckoutConfirmationButton.BOOK_TIME
        )
    }

    /**
     * Clears the confirmation signal raised by `toggleFavorite`.
     */
    fun dismissDialog() {
        uiState = uiState.copy(favoriteAdjusted = false)
    }

    /**
     * The calendar action is reported as a named screen view, with the confirmation screen as its
     * trigger source.
     */
    fun addToCalendar() {
        checkoutAnalytics.trackScreenView(
            name = "checkout_add_to_calendar",
            eventPropertyList = listOf(
                AnalyticEntity(
                    property = Analytic.Property.TRIGGER_SOURCE,
                    value = checkoutData.checkoutInfoType.getConfirmationScreenName()
                ).toEventProperty()
            )
        )
        uiState = uiState.copy(showCalendar = true)
    }

    /**
     * Resets the flag so the calendar prompt is not shown again on recomposition.
     */
    fun clearAddToCalendar() {
        uiState = uiState.copy(showCalendar = false)
    }

    /**
     * Clears the error raised by a failed favourite or bundle-booking call.
     */
    fun resetError() {
        uiState = uiState.copy(hasError = false)
    }

    /**
     * Waits 1.5 seconds, then picks at most one overlay. The notification prompt wins when
     * notifications cannot be posted and permission was never asked, and in that case the rating
     * prompt is not considered.
     */
    private suspend fun loadOverlay(): CheckoutConfirmationUiState {
        delay(1500)
        return uiState.copy(
            onboardingType =
            when {
                !PushNotificationUtils.canPostNotifications &&
                    !preferenceManager.isNotificationPermissionAsked() -> OnboardingType.Notification

                else -> {
                    // Ask for a review once the grace time has passed, for a sampled share of users
                    val rateAppDelayedTimestamp = preferenceManager.getRateAppDelayedTimestamp()
                    // A stored timestamp of -1 is eligible without any grace-period check. The
                    // eligible case must then also pass a random draw in [0, 1) against the remote
                    // threshold: 1.0 always passes, and 0.25 passes for about a quarter of
                    // eligible visits.
                    if ((
                            rateAppDelayedTimestamp == -1L ||
                                firebaseRemoteConfigManager.isGracePeriodExpired(
                                    FirebaseRemoteKey.GRACE_TIME_APP_REVIEW_PROMPT,
                                    rateAppDelayedTimestamp
                                )
                            ) &&
                        Math.random() <= firebaseRemoteConfigManager.getDouble(
                            FirebaseRemoteKey.THRESHOLD_FOR_APP_REVIEW_PROMPT
                        )
                    ) {
                        OnboardingType.Rating
                    } else {
                        null
                    }
                }
            }
        )
    }
}

/*
 * Keeps the account landing screen's state in one Compose-backed value and rewrites it from three
 * sources: the session's user stream, a profile refresh, and adding a gift card by token. Every
 * write copies the current state, so fields set by one path survive the others. The init block
 * starts collecting users as soon as the model exists. loadUserProfile and addGiftCard mark
 * loading, launch a request in viewModelScope, and clear loading when it returns. Click handlers
 * and the gift card result post navigation requests into the state for the screen to consume, and
 * logout only ends the session.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.giftcardwellnesscard.GiftCardWellnessCardRepository
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.api.giftcardwellnesscard.AddGiftCardWellnessCardUsingTokenRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.profile.network.ProfileRepository
import se.soltador.app.screen.account.myaccount.settings.MyAccountAnalytics
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCardType
import se.soltador.app.screen.booking.checkout.giftcard.toGiftCardType
import se.soltador.app.screen.common.util.AddCardMessageCode
import se.soltador.app.screen.common.util.AddCardMessageUtil
import se.soltador.app.utils.AddCustomTabAnimation
import se.soltador.app.utils.DateTimeUtils
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.util.LoadingState

/**
 * Every dependency has a default from DependencyProvider or a direct constructor call, so the
 * model can be built with no arguments, while the internal constructor lets the module pass its
 * own repositories.
 */
class MyAccountLandingViewModel internal constructor(
    val profileRepository: ProfileRepository = ProfileRepository(),
    private val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager(),
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository(),
    private val amplitudeManager: AmplitudeManager = DependencyProvider.provideAmplitudeManager(),
    private val giftCardWellnessCardRepository: GiftCardWellnessCardRepository = GiftCardWellnessCardRepository()
) : ViewModel() {

    /**
     * Compose state, so readers of uiState recompose on change. All writes go through
     * the uiState setter.
     */
    private val uiStateHolder = mutableStateOf(MyAccountLandingUiState())

    /**
     * The setter is public, so code outside the model can replace the whole state. The private
     * updateUiState helper does exactly the same.
     */
    var uiState: MyAccountLandingUiState
        get() = uiStateHolder.value
        set(value) {
            uiStateHolder.value = value
        }

    private fun updateUiState(value: MyAccountLandingUiState) {
        uiState = value
    }


    /**
     * Built once per model, with the screen name fixed to "my_account".
     */
    val analytics =
        MyAccountAnalytics(
            analyticsManager = DependencyProvider.provideAnalyticsManager(),
            screenName = "my_account"
        )

    /**
     * Only a successful profile refresh sets this to false, and nothing here sets it back to true.
     */
    var isFirstLoad: Boolean = true

    init {
        viewModelScope.launch {
            // The collector runs as long as viewModelScope does. It rewrites the state on each
            // emitted user, including emissions caused by a refresh or a logout.
            userSessionRepository.user.collect {
                updateUiState(
                    if (it != null) {
                        // An active card on file decides two things below: it hides the
                        // missing-payment badge and it suppresses the onboarding dialog.
                        val isActiveCof = it.hasActiveCof
                        uiState.copy(
                            userInfo = it,
                            loadingState = LoadingState.NONE,
                            hasError = false,
                            showBadgeForMissingPaymentMethod = !isActiveCof,
                            countdownDays = amplitudeManager.getBannerConfigurations().value.countdown?.let {
                                // The remaining days are computed only when the banner
                                // configuration has a countdown. Otherwise countdownDays becomes
                                // null.
                                with(DateTimeUtils) { it.getRemainingDays() }
                            },
                            dialogToShow = if (isActiveCof || preferenceManager.isOnboardingPaymentCard()) {
                                null
                            } else {
                                MyAccountLandingDialog.PaymentOnboardingDialog
                            }

                        )
                    } else {
                        // With no user, the previous userInfo, loadingState and hasError are kept,
                        // and only the countdown is refreshed.
                        uiState.copy(
                            countdownDays = amplitudeManager.getBannerConfigurations().value.countdown?.let {
                                with(DateTimeUtils) { it.getRemainingDays() }
                            }
                        )
                    }
                )
            }
        }
    }


    /**
     * LOADING is written synchronously before the request starts, so the screen shows progress
     * straight away. The function itself returns Unit.
     */
    fun addGiftCard(token: String) = updateUiState(
        uiState.copy(
            loadingState = LoadingState.LOADING
        )
    ).also {
        viewModelScope.launch {
            // The new state is copied from uiState after the request returns, not from a
            // snapshot taken before it. Changes made in the meantime, such as a user emission, are
            // kept.
            val receiverUiState = when (
                val result = giftCardWellnessCardRepository.service.addGiftCardUsingToken(
                    AddGiftCardWellnessCardUsingTokenRequest(token)
                )
            ) {
                is NetworkResult.Success -> {
                    // Only WELLNESS leads to the wellness cards list. Every other mapped type
                    // leads to the gift cards list, and both branches show the success snackbar.
                    when (result.value.type.toGiftCardType()) {
                        GiftCardType.WELLNESS -> uiState.copy(
                            loadingState = LoadingState.NONE,
                            snackBarMessage = AddCardMessageCode.SUCCESS,
                            userDrivenNavigation = MyAccountLandingUserDrivenNavigation.NavigateToWellnessCards
                        )

                        else -> uiState.copy(
                            loadingState = LoadingState.NONE,
                            snackBarMessage = AddCardMessageCode.SUCCESS,
                            userDrivenNavigation = MyAccountLandingUserDrivenNavigation.NavigateToGiftCards
                        )
                    }

                }

                is NetworkResult.Error.ServerError -> {
                    // The server's message is turned into a message code. When the response is
                    // null, whatever parseMessageCode returns for null is used.
                    val errorMessageCode = AddCardMessageUtil
                        .parseMessageCode(result.response?.message)
                    when (errorMessageCode) {
                        // INVALID_TYPE is replaced by the generic message, while every other
                        // parsed code is shown as it came back.
                        AddCardMessageCode.INVALID_TYPE -> {
                            uiState.copy(
                                loadingState = LoadingState.NONE,
                                snackBarMessage = AddCardMessageCode.GENERIC
                            )
                        }

                        else -> {
                            uiState.copy(
                                loadingState = LoadingState.NONE,
                                snackBarMessage = errorMessageCode
                            )
                        }
                    }
                }

                // A network failure gives no detail, so the generic message is used.
                NetworkResult.Error.NetworkError -> uiState.copy(
                    loadingState = LoadingState.NONE,
                    snackBarMessage = AddCardMessageCode.GENERIC
                )
            }
            // The assignment goes through the same setter as updateUiState, so Compose readers see
            // the final state.
            uiState = receiverUiState
        }
    }

    /**
     * LOADING is used when a user is already shown, and INITIAL_LOADING when none is, so the
     * screen can tell a refresh from a first load.
     */
    fun loadUserProfile() {
        updateUiState(
            // Indicate that we are refreshing.
            if (uiState.userInfo != null) {
                uiState.copy(
                    loadingState = LoadingState.LOADING
                )
            } else {
                uiState.copy(
                    loadingState = LoadingState.INITIAL_LOADING
                )
            }
        )

        viewModelScope.launch {
            val receiverUiState: MyAccountLandingUiState =
                when (val result = userRefreshRepository.refreshProfile()) {
                    is RawNetworkResult.Success -> {
                        // This is the only place that ends the first-load phase. A failed refresh
                        // leaves it true.
                        isFirstLoad = false
                        val userInfo = result.value
                        val showBadgeForMissingPaymentMethod = !userInfo.hasActiveCof
                        // The badge and the dialog follow the same rules as in the user collector,
                        // using the freshly fetched profile.
                        uiState.copy(
                            userInfo = result.value,
                            loadingState = LoadingState.NONE,
                            hasError = false,
                            showBadgeForMissingPaymentMethod = showBadgeForMissingPaymentMethod,
                            dialogToShow = if (userInfo.hasActiveCof || preferenceManager.isOnboardingPaymentCard()) {
                                null
                            } else {
                                MyAccountLandingDialog.PaymentOnboardingDialog
                            }
                        )
                    }

                    else -> {
                        // Any non-success result keeps the previous userInfo and flags the error,
                        // so an already loaded profile stays visible.
                        uiState.copy(
                            loadingState = LoadingState.NONE,
                            hasError = true
                        )
                    }
                }
            uiState = receiverUiState
        }
    }

    /**
     * The session is ended inside a coroutine, and this method does not write uiState itself.
     */
    fun logout() {
        viewModelScope.launch {
            userSessionRepository.terminateSession()
        }
    }

    /**
     * The link request is written into the state inside a launched coroutine rather than during
     * the call. The URL is built from the stored server environment, with the MY_ACCOUNT screen
     * value as the UTM campaign.
     */
    fun onGiftCardClicked() {
        viewModelScope.launch {
            updateUiState(
                uiState.copy(
                    userDrivenNavigation = MyAccountLandingUserDrivenNavigation.OpenLink(
                        url = RequestUtils.getUniversalGiftCardURL(
                            appServerEnvironment = profileRepository.preferenceManager.getServerEnvironment(),
                            utmCampaign = Analytic.Screen.MY_ACCOUNT.value
                        ),
                        animation = AddCustomTabAnimation.TRANSLATE_LEFT
                    )
                )
            )
        }
    }


    /**
     * Same pattern as onGiftCardClicked, but it builds the wellness card URL. Both links open with
     * the TRANSLATE_LEFT animation.
     */
    fun onWellnessClicked() {
        viewModelScope.launch {
            updateUiState(
                uiState.copy(
                    userDrivenNavigation = MyAccountLandingUserDrivenNavigation.OpenLink(
                        url = RequestUtils.getWellnessCardURL(
                            appServerEnvironment = profileRepository.preferenceManager.getServerEnvironment(),
                            utmCampaign = Analytic.Screen.MY_ACCOUNT.value
                        ),
                        animation = AddCustomTabAnimation.TRANSLATE_LEFT
                    )
                )
            )
        }
    }
}

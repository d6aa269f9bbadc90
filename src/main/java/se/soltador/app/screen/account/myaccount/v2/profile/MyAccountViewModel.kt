/*
 * Keeps the account profile screen's state in a Compose state holder and updates it from two
 * sources: the session's user flow and an explicit refresh call. When the view model is created,
 * one coroutine copies the session's current user into state and then starts loadUserProfile. A
 * second coroutine collects the session flow and rewrites the user, loading, error and countdown
 * fields on each emission. Every write goes through setUiState with a copy of the latest state, so
 * each update changes only the fields it names.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.AppUser
import se.soltador.app.manager.amplitude.AmplitudeManager
import se.soltador.app.manager.amplitude.CountdownWellnessData
import se.soltador.app.manager.firebase.FirebaseRemoteConfigManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.repository.userprofile.UserRefreshRepository
import se.soltador.app.retrofit.network.RawNetworkResult
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.app.screen.account.myaccount.network.ProfileRepository
import se.soltador.app.utils.DateTimeUtils
import se.soltador.design.util.LoadingState

class MyAccountViewModel : ViewModel() {
    val profileRepository = ProfileRepository()

    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    private val userSessionRepository: UserSessionRepository = DependencyProvider.provideUserSessionRepository()

    // Reuse the shared repository; the provider creates and stores it on first use
    private val userRefreshRepository: UserRefreshRepository = DependencyProvider.provideUserRefreshRepository()
    val amplitudeManager: AmplitudeManager = DependencyProvider.provideAmplitudeManager()
    val firebaseRemoteConfigManager: FirebaseRemoteConfigManager =
        DependencyProvider.provideFirebaseRemoteConfigManager()

    /**
     * Backed by mutableStateOf so that Compose readers recompose on each assignment; setUiState
     * replaces the whole object, so callers build it with copy of getUiState to keep the other
     * fields.
     */
    private val uiState: MutableState<ProfileUiState> = mutableStateOf(ProfileUiState())
    fun getUiState() = uiState.value
    fun setUiState(state: ProfileUiState) = run { uiState.value = state }

    val analytics = ProfileAnalytics(
        analyticsManager = DependencyProvider.provideAnalyticsManager(),
        screenName = "my_account"
    )

    init {
        viewModelScope.launch {
            // Seeding userInfo first means loadUserProfile sees a known user and shows LOADING
            // instead of INITIAL_LOADING.
            setUiState(
                state = getUiState().copy(
                    userInfo = userSessionRepository.flowExpectDefault.value
                )
            )
            loadUserProfile()
        }

        viewModelScope.launch {
            // Runs for the lifetime of viewModelScope. With a non-null user whose
            // onboardingCompleted is false, promptOnboarding and the payment badge both become
            // true, and loading and error are cleared.
            userSessionRepository.flowExpectDefault.collect { appUser: AppUser? ->
                if (appUser != null) {

                    val date: CountdownWellnessData? = amplitudeManager.userData.countdownWellnessData
                    // The countdown text is null when no countdown data has been recorded.
                    val dateConverted = if (date != null) DateTimeUtils.getCountdownDays(
                        date
                    ) else null
                    val promptOnboarding = !appUser.onboardingCompleted

                    setUiState(
                        getUiState().copy(
                            userInfo = appUser,
                            loadingState = LoadingState.NONE,
                            promptOnboarding = promptOnboarding,
                            hasError = false,
                            showBadgeForMissingPaymentMethod = promptOnboarding,
                            countdownDays = dateConverted
                        )
                    )
                } else {
                    // With no user, only the countdown is refreshed; the previous userInfo,
                    // loading and error values stay as they were.
                    val date: CountdownWellnessData? = amplitudeManager.userData.countdownWellnessData
                    setUiState(
                        getUiState().copy(
                            countdownDays = if (date != null) DateTimeUtils.getCountdownDays(
                                date
                            ) else null
                        )
                    )
                }
            }
        }
    }

    fun loadUserProfile() {
        setUiState(
            state = if (getUiState().userInfo != null) {
                getUiState().copy(
                    loadingState = LoadingState.LOADING
                )
            } else {
                getUiState().copy(
                    loadingState = LoadingState.INITIAL_LOADING
                )
            }
        )
        viewModelScope.launch {

            // Suspends until the refresh finishes, and the result is then merged into the state as
            // it is at that moment, not as it was before the call.
            val response = userRefreshRepository.refreshUser()
            if (response is RawNetworkResult.Success) {
                // The missing-payment badge follows the onboarding flag exactly, for example false
                // whenever onboarding is completed.
                val promptOnboarding = !response.data.onboardingCompleted
                setUiState(
                    state = getUiState().copy(
                        userInfo = response.data,
                        loadingState = LoadingState.NONE,
                        promptOnboarding = promptOnboarding,
                        hasError = false,
                        showBadgeForMissingPaymentMethod = promptOnboarding
                    )
                )
                // This event is logged only after a successful refresh.
                analytics.analyticsManager.logEvent("sistaminutentider_link_shown")
            } else {
                // On failure, userInfo is left unchanged, so any previously loaded profile stays
                // on screen while hasError is set to true.
                setUiState(
                    state = getUiState().copy(
                        loadingState = LoadingState.NONE,
                        hasError = true
                    )
                )
            }

        }
    }
}

/*
 * Decides whether one onboarding prompt is shown and records how the user handled it. On
 * construction it starts with the prompt hidden; the payment-card prompt is then revealed at once,
 * while the others first pass checks against stored preferences and the notification permission.
 * dismiss writes the matching asked and finished flags and hides the prompt, and the
 * permission-result methods forward the outcome to user properties. uiState reads Compose state,
 * so a composable that reads it recomposes when visibility changes.
 */
package se.soltador.app.screen.onboarding.v2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.utils.BuildVersionUtils
import se.soltador.app.utils.PushNotificationUtils

class OnboardingViewModel(
    private val type: OnboardingType
) : ViewModel() {

    private val preferences: PreferenceManager = DependencyProvider.providePreferenceManager()
    private val userPropertiesManager = DependencyProvider.provideUserPropertiesManager()

    private val state: MutableState<OnboardingUiState>

    val uiState: OnboardingUiState
        get() = state.value

    init {
        val analyticsManager: AnalyticsManager = DependencyProvider.provideAnalyticsManager()
        val events = type.analyticsEvents
        OnboardingAnalytics(events, analyticsManager)
        // Starts hidden so that any early return in showUnlessSkipped leaves the prompt invisible.
        state = mutableStateOf(OnboardingUiState(type = type, isVisible = false))
        // The payment-card prompt skips the preference checks and is always shown, logging its
        // screen event first.
        if (type is OnboardingType.AddPaymentCard) {
            analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, events.screen)
            state.value = state.value.copy(isVisible = true)
        } else {
            showUnlessSkipped(analyticsManager, events)
        }
    }

    /**
     * Returns early with the prompt still hidden when it is already finished or not needed; only
     * Location and Notification match any check, so Rating always reaches the end and is shown.
     */
    private fun showUnlessSkipped(
        analyticsManager: AnalyticsManager,
        events: OnboardingAnalyticsEvents,
    ) {
        if (type == OnboardingType.Location && preferences.isLocationOnboardingFinished()) {
            return
        }
        if (type == OnboardingType.Notification && (PushNotificationUtils.canPostNotifications || preferences.isNotificationOnboardingFinished())) {
            return
        }
        // Before API 33 there is no runtime notification permission to ask for, so on those
        // versions this prompt is never shown.
        if (type == OnboardingType.Notification && !BuildVersionUtils.isApi33OrLater()) {
            // Mark the notification onboarding as done and the permission as asked.
            preferences.setNotificationOnboardingFinished(true)
            preferences.setNotificationPermissionAsked(true)
            return
        }

        analyticsManager.logScreenEvent(Analytic.Event.SCREEN_SHOWN, events.screen)
        state.value = state.value.copy(isVisible = true)
    }

    fun dismiss() {
        when (type) {
            OnboardingType.Location -> preferences.setLocationPermissionAsked(true)
            OnboardingType.Notification -> preferences.setNotificationPermissionAsked(true)
            OnboardingType.AddPaymentCard,
            OnboardingType.Rating,
               -> { /* N/A */ }
        }
        // Payment-card and rating prompts write no preferences, so dismissing them only hides the
        // prompt.
        when (type) {
            OnboardingType.Location -> preferences.setLocationOnboardingFinished(true)
            OnboardingType.Notification -> preferences.setNotificationOnboardingFinished(true)
            OnboardingType.AddPaymentCard,
            OnboardingType.Rating,
                -> { /* N/A */ }
        }
        state.value = state.value.copy(isVisible = false)
    }

    /** Reports the location permission as the system holds it after the prompt. */
    fun onLocationPermissionResult(granted: Boolean) =
        userPropertiesManager.setLocationPermission(if (granted) Analytic.Value.TRUE else Analytic.Value.FALSE)

    /** Reports whether notifications are on after the prompt. */
    fun onNotificationPermissionResult(granted: Boolean) =
        userPropertiesManager.setNotificationPermission(if (granted) Analytic.Value.TRUE else Analytic.Value.FALSE)
}

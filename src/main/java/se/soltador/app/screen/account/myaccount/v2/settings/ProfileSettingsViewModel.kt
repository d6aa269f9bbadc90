/*
 * Holds the profile settings screen state in a Compose state object and updates it from coroutines
 * in viewModelScope. Each action reads the current ProfileSettingsUiState, copies it with one
 * changed field and writes it back through setUiState, so a screen reading getUiState recomposes.
 * Permission checks, account deletion through the repository and logout through the user session
 * repository each run as their own coroutine.
 */
package se.soltador.app.screen.account.myaccount.v2.settings

import android.Manifest
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.EventProperty
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.account.myaccount.network.ProfileSettingsRepository
import se.soltador.app.utils.BuildVersionUtils
import se.soltador.app.utils.LocationUtils
import se.soltador.app.utils.PermissionUtils

class ProfileSettingsViewModel(): ViewModel() {
    private val profileSettingsRepository: ProfileSettingsRepository = ProfileSettingsRepository()
    private val userSessionRepository = DependencyProvider.provideUserSessionRepository()
    /**
     * Backing Compose state, replaced as a whole on each update rather than changed in place.
     */
    private val uiState = mutableStateOf(ProfileSettingsUiState())
    private val analytics: ProfileSettingsAnalytics = ProfileSettingsAnalytics(DependencyProvider.provideAnalyticsManager(), "account_settings")
    val getUiState: ProfileSettingsUiState
        get() = uiState.value

    fun setUiState(value: ProfileSettingsUiState) {
        uiState.value = value
    }

    fun getPermissions() {
        viewModelScope.launch {

            val hasLocationPermissions = LocationUtils.hasLocationPermission()

            // Counts as granted only on API 33 or higher; on API 32, for example, this is false
            // without POST_NOTIFICATIONS being checked, and isNotificationPermissionEnforced below
            // is false too.
            val hasNotificationPermissions  = BuildVersionUtils.isAtLeastTiramisu() && PermissionUtils.isPermissionGranted(
                Manifest.permission.POST_NOTIFICATIONS,
            )

            val permission = ProfilePermissionState(hasLocationPermissions = hasLocationPermissions, hasNotificationPermissions = hasNotificationPermissions, isNotificationPermissionEnforced = BuildVersionUtils.isAtLeastTiramisu())
            setUiState(getUiState.copy(permissionState = permission))

        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            // Any result other than Success, including errors, sets emailError instead of
            // accountDeleted.
            when(profileSettingsRepository.deleteProfile()) {
                is NetworkResult.Success -> {
                    val property  = EventProperty("delete_account_state",true)
                    analytics.analyticsManager.trackEvent("confirm_delete_account_click",property)
                    setUiState(getUiState.copy(accountDeleted = true))
                }
                else -> {
                    setUiState(getUiState.copy(emailError = true))
                }
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            userSessionRepository.logout()
        }
    }
}

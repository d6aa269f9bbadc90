/*
 * Decides where the splash screen leads by refreshing the user profile when a token set is stored,
 * passing a minimum delay to workAtLeast. loadProfile runs on viewModelScope and branches on the
 * result: success, no token, server logout, network error or generic error. The three non-error
 * branches set up notifications, flush feature flags with a uuid or null, launch a tracking call
 * on the app scope and then set a navigation target in the Compose state. The two error branches
 * set an error message instead. The constructor starts the first load, and any later call cancels
 * the previous load first.
 */
package se.soltador.app.screen.start

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.core.utils.workAtLeast
import se.soltador.app.common.model.AppUser
import se.soltador.app.prod.BuildConfig
import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.RawNetworkResult
import timber.log.Timber

class SplashViewModel : ViewModel() {

    private val userSessionRepository = DependencyProvider.provideUserSessionRepository()

    private val userRefreshRepository = DependencyProvider.provideUserRefreshRepository()

    /**
     * Kept as a lambda so connectivity is checked only when a network error arrives, at that
     * moment.
     */
    private val isOnlineChecker: () -> Boolean = {
        DependencyProvider.provideConnectionMonitorManager().isConnected()
    }

    private val notificationsSubscribeManager = DependencyProvider.provideNotificationsSubscribeManager()

    private val appScope = DependencyProvider.provideApplicationMainScope()

    private val featureFlagProvider = DependencyProvider.provideFeatureFlagProvider()

    // shared instance, created on first use
    private val thirdPartyLibraryRuntimeManager: ThirdPartyLibraryRuntimeManager =
        DependencyProvider.thirdPartyLibraryRuntimeManager
            ?: ThirdPartyLibraryRuntimeManagerImpl().also {
                // Storing the new instance in DependencyProvider lets later view models reuse it
                // rather than build another.
                DependencyProvider.thirdPartyLibraryRuntimeManager = it
            }

    /**
     * Read each time an error is set, so the error state also says whether the developer settings
     * shortcut is offered.
     */
    private val isKeepDeveloperSettingsEnabled: () -> Boolean = {
        BuildConfig.DEV_TOOLS_USE_KEEP_DEVELOPER_SETTINGS
    }

    /**
     * Held so a new loadProfile call can cancel an earlier load that is still running.
     */
    private var loadProfileJob: Job? = null
    private val _uiState: MutableState<SplashUiState> = mutableStateOf(SplashUiState())

    init {
        // Passes a 2000 ms minimum delay to workAtLeast for the first load; retries choose their
        // own value.
        loadProfile(minimumDelayMillis = 2_000)
    }

    internal var uiState: SplashUiState
        get() = _uiState.value
        set(value) {
            _uiState.value = value
        }

    /**
     * copy keeps the navigation target and other fields, changing only the shortcut flag and the
     * string id: noConnection true gives no_connection, false gives the generic message.
     */
    private fun updateStateSetError(noConnection: Boolean) {
        _uiState.value = uiState.copy(
            allowDeveloperSettingsShortcut = isKeepDeveloperSettingsEnabled(),
            errorMessage = if (noConnection) {
                R.string.no_connection
            }
            else {
                R.string.generic_error_message
            }
        )
    }

    private suspend fun proceedAsLoggedOutUser() {
        notificationsSubscribeManager.onAppInit(appScope)
        featureFlagProvider.flushWithAccount(null)
        // Launched on appScope, not viewModelScope, so it is not tied to this view model's
        // lifetime and does not hold up navigation.
        appScope.launch {
            thirdPartyLibraryRuntimeManager.revokeTrackingConsent()
        }
        onProfileLoadFinished(loggedIn = false)
    }

    private suspend fun proceedAsLoggedInUser(currentUser: AppUser) {
        notificationsSubscribeManager.onAppInit(appScope)
        // Only this path ties feature flags to an account; the logged-out and kicked-out paths
        // pass null.
        featureFlagProvider.flushWithAccount(currentUser.uuid)
        appScope.launch {
            thirdPartyLibraryRuntimeManager.startTracking(currentUser)
        }
        onProfileLoadFinished(loggedIn = true)
    }

    /**
     * Same as the logged-out path, except that tracking is reset instead of consent being revoked.
     */
    private suspend fun proceedAsKickedOutUser() {
        notificationsSubscribeManager.onAppInit(appScope)
        featureFlagProvider.flushWithAccount(null)
        appScope.launch {
            thirdPartyLibraryRuntimeManager.resetTracking()
        }
        onProfileLoadFinished(loggedIn = false)
    }

    /**
     * true leads to HOME and false to MY_ACCOUNT; copy keeps any error or shortcut fields as they
     * were.
     */
    private fun onProfileLoadFinished(loggedIn: Boolean) {
        if (loggedIn) {
            _uiState.value = uiState.copy(navigationTarget = SplashNavigationTarget.HOME)
        }
        else {
            _uiState.value = uiState.copy(navigationTarget = SplashNavigationTarget.MY_ACCOUNT)
        }
    }

    internal fun loadProfile(minimumDelayMillis: Long) {
        // Cancels an older load so that it stops instead of racing the new one to write the state.
        loadProfileJob?.cancel()
        loadProfileJob = null
        loadProfileJob = viewModelScope.launch {
            when (val result = workAtLeast(minimumDelayMillis) {
                // Only a stored token set triggers a refresh; the null returned otherwise is
                // handled below as a logged-out user.
                if (userSessionRepository.tokenStore.tokenSet != null) {
                    Timber.d("Refreshing profile")
                    userRefreshRepository.refreshProfile()
                }
                else {
                    null // nothing to refresh if no refresh token exist
                }
            }) {
                is RawNetworkResult.Success -> {
                    Timber.d("Profile refreshed")
                    proceedAsLoggedInUser(currentUser = result.value)
                }
                null -> {
                    Timber.d("No refresh token, proceeding as logged out user")
                    proceedAsLoggedOutUser()
                }
                is RawNetworkResult.LogoutError -> {
                    Timber.d("User was logged out by the server")
                    proceedAsKickedOutUser()
                }
                is RawNetworkResult.NetworkError -> {
                    // When offline, isOnlineChecker returns false, so noConnection is true and the
                    // no_connection message is shown; when online, the generic message is shown.
                    val noConnection = !isOnlineChecker()
                    Timber.d("Network error while refreshing profile")
                    updateStateSetError(noConnection)
                }
                is RawNetworkResult.GenericError -> {
                    Timber.d("Network result reported generic error: $result")
                    updateStateSetError(false)
                }
            }
        }
    }

}

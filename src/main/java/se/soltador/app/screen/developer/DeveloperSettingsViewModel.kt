/*
 * Exposes developer actions on the current user session: clearing the stored access token, and
 * ending the session after a pause. Its dependencies come from DependencyProvider when the
 * ViewModel is created.
 */
package se.soltador.app.screen.developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager

class DeveloperSettingsViewModel : ViewModel() {
    val preferenceManager: PreferenceManager =
        DependencyProvider.providePreferenceManager()
    val userSessionRepository = DependencyProvider.provideUserSessionRepository()
    private val coroutineScope: CoroutineScope =
        DependencyProvider.provideApplicationMainScope()

    fun resetAccessTokens() {
        // Returns without doing anything when no token set is stored. Otherwise the copy is
        // written to preferences first, then to the in-memory store.
        val tokenSet = userSessionRepository.tokenStore.tokenSet ?: return
        viewModelScope.launch {
            // Blank the access token, keep the rest of the set
            val resetSet = tokenSet.copy("")
            val tokenStore = userSessionRepository.tokenStore
            tokenStore.preferenceManager.setOAuthTokens(resetSet)
            tokenStore.tokenSet = resetSet
        }
    }

    fun terminateSessionWithDelay() {
        // Uses the application scope rather than viewModelScope, so the 10-second wait continues
        // after this screen's ViewModel is cleared.
        coroutineScope.launch {
            delay(10_000)
            DependencyProvider.provideUserSessionRepository().terminateSession()
        }
    }
}

/*
 * Builds the booking terms URL for the stored server environment, adds a utm_source query
 * parameter and puts it into termsLinkToOpen for the screen to open.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.common.general.RequestURL
import se.soltador.app.utils.RequestUtils

internal fun WelcomeViewModel.onTermsLinkClicked() {
    // Runs in viewModelScope, so the work is cancelled if the ViewModel is cleared before it
    // finishes.
    viewModelScope.launch {
        val environment = preferenceManager.getServerEnvironment()
        val baseUrl = RequestUtils.getBookingTermsUrl(environment)
        // The state is read once here, so a change made to it before the assignment below would be
        // overwritten.
        val currentState = state.value
        val urlWithQueries = RequestURL.buildUrl(
            baseUrl,
            listOf(Pair("utm_source", "mp_android_app")),
        )
        val newState = currentState.copy(termsLinkToOpen = urlWithQueries)
        state.value = newState
    }
}

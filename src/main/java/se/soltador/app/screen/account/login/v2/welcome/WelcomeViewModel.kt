/*
 * Holds the welcome screen's observable state and reports a screen-shown analytics event when the
 * view model is created. The state starts with the promotional item resolved from the given id, no
 * terms link and no pending navigation.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.account.login.v2.LoginAnalytics

class WelcomeViewModel constructor(
    promotionalItemId: Int? = null,
    isPresentedAsModal: Boolean = false
) : ViewModel() {

    private val analyticsManager = DependencyProvider.provideAnalyticsManager()
    val preferenceManager: PreferenceManager = DependencyProvider.providePreferenceManager()
    /**
     * promotionalItem is null when no id is passed or no entry has that id. For example, id 7
     * yields null.
     */
    val state = mutableStateOf(
        WelcomeUiState(
            promotionalItem = promotionalItemId?.let { id -> promotionalItems.find { it.id == id } },
            isPresentedAsModal = isPresentedAsModal,
            termsLinkToOpen = null,
            navigateToOtp = false
        )
    )

    /**
     * Because this runs in init, the event fires once per view model instance, not on each
     * recomposition.
     */
    init {
        LoginAnalytics(
            analyticsManager,
            "login_start"
        ).trackScreenShown()
    }

    /**
     * Sets only the flag, and copy keeps every other field. Nothing here resets the flag to false.
     */
    fun navigateToOtp() {
        state.value = state.value.copy(
            navigateToOtp = true
        )
    }
}

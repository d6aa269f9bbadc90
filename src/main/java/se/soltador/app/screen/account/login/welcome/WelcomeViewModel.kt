/*
 * Holds the welcome screen's observable state, seeded from an optional promo item id and a modal
 * flag. Building the ViewModel fetches its dependencies and logs a screen-shown event. Later
 * events replace the state with a copy.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.account.login.LoginAnalytics

class WelcomeViewModel(
    itemId: Int? = null,
    presentedAsModal: Boolean = false,
) : ViewModel() {

    val preferenceManager: PreferenceManager

    /**
     * A null itemId, or an id that matches no item, gives a null promotionalItem; for example, 2
     * picks the favorites item and 7 picks nothing.
     */
    val state = mutableStateOf(
        WelcomeUiState(
            promotionalItem = itemId?.let { id -> promotionalItems.firstOrNull { it.id == id } },
            isPresentedAsModal = presentedAsModal,
            termsLinkToOpen = null,
            navigateToOtp = false,
        )
    )

    init {
        val dependencyProvider = DependencyProvider
        val analyticsManager = DependencyProvider.provideAnalyticsManager()
        // preferenceManager has no initializer, so it must be assigned here; onTermsLinkClicked
        // reads it.
        preferenceManager = DependencyProvider.providePreferenceManager()
        // Runs on every construction, so each new instance logs "login_start" once.
        LoginAnalytics(analyticsManager, "login_start")
            .trackScreenShown()
    }

    fun onContinueButtonClicked() {
        // copy changes only navigateToOtp and keeps the other fields as they were.
        state.value = state.value.copy(navigateToOtp = true)
    }
}

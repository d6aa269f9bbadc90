package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.account.login.v2.LoginAnalytics
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository

class EmailAccountLoginStepViewModel(
    analyticsManager: AnalyticsManager,
    val preferenceManager: PreferenceManager,
    val repository: LoginRepository,
) : ViewModel() {

    /**
     * A no-argument constructor lets the default ViewModel factory create this. Dependencies then
     * come from DependencyProvider.
     */
    constructor() : this(
        DependencyProvider.provideAnalyticsManager(),
        DependencyProvider.providePreferenceManager(),
        LoginRepository()
    )

    /**
     * Analytics handling.
     */
    val analytics = LoginAnalytics(analyticsManager, "login_start")

    /**
     * Held in Compose state, so composables reading getUiState recompose after setUiState.
     */
    private val uiState: MutableState<EmailInputUiState> = mutableStateOf(EmailInputUiState())

    init {
        // Runs once per ViewModel instance, so configuration changes that keep the ViewModel do
        // not log another screen view.
        analytics.trackScreenView(null, emptyList())
    }

    fun getUiState(): EmailInputUiState = uiState.value

    fun setUiState(value: EmailInputUiState) {
        uiState.value = value
    }
}

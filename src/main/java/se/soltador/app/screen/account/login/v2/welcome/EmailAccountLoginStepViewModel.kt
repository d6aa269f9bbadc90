/*
 * Holds the state of the email step of login and turns user actions into new state. Every change
 * replaces a whole EmailInputUiState copy in one Compose state holder through setUiState. Continue
 * sets loading and passes the address to validateEmail, which writes its result back through the
 * same getter and setter. The terms action stores a URL in the state for the screen to open.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.common.general.RequestURL
import se.soltador.app.manager.preference.PreferenceManager
import se.soltador.app.screen.account.login.v2.LoginAnalytics
import se.soltador.app.screen.account.login.v2.shared.network.LoginRepository
import se.soltador.app.utils.RequestUtils
import se.soltador.design.mp.components.util.LoadingState

class EmailAccountLoginStepViewModel(
    analyticsManager: AnalyticsManager,
    val preferenceManager: PreferenceManager,
    val repository: LoginRepository,
) : ViewModel() {

    /**
     * Used when no dependencies are passed in: they come from DependencyProvider and a
     * LoginRepository built with its own no-argument constructor.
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
     * Kept in Compose state so that composables reading getUiState recompose after each
     * setUiState.
     */
    private val uiState: MutableState<EmailInputUiState> = mutableStateOf(EmailInputUiState())

    init {
        // Runs once per view model instance, so the screen view is tracked when the view model is
        // created, not each time the screen recomposes.
        analytics.trackScreenView(null, emptyList())
    }

    fun getUiState(): EmailInputUiState = uiState.value

    fun setUiState(value: EmailInputUiState) {
        uiState.value = value
    }

    /**
     * Only a changed address clears the error and the create-account banner, so the next Continue
     * checks the new address again.
     */
    fun onEmailChanged(value: TextFieldValue) {
        val state = getUiState()
        setUiState(
            if (value.text == state.emailAddress.text) state.copy(emailAddress = value)
            else state.copy(emailAddress = value, emailErrorRes = null, isShowingCreateAccountBanner = false)
        )
    }

    fun onValidateEmailClicked() {
        setUiState(getUiState().copy(loadingState = LoadingState.LOADING))
        // The address is read inside the coroutine, after the loading state above has already been
        // set.
        viewModelScope.launch { validateEmail(this@EmailAccountLoginStepViewModel, getUiState().emailAddress.text) }
    }

    fun onTermsLinkClicked() {
        viewModelScope.launch {
            // The terms URL follows the selected server environment; utm_source marks the app.
            val termsUrl = RequestUtils.getBookingTermsUrl(preferenceManager.getServerEnvironment())
            setUiState(
                getUiState().copy(
                    termsLinkToOpen = RequestURL.buildUrl(
                        baseUrl = termsUrl,
                        parameters = listOf("utm_source" to "mp_android_app"),
                    )
                )
            )
        }
    }
}

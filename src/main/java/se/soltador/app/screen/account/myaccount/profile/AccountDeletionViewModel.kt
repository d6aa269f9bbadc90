/*
 * Drives the deletion dialog: it fills the state with the logged-in user's email, and on delete
 * compares the typed text with it before running the use case in viewModelScope. The dialog reads
 * uiState, which returns the current value of mutableUiState each time it is read.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.prod.R
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.design.mp.components.util.LoadingState

class AccountDeletionViewModel(
    repository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    private val useCase: AccountDeletionUseCase = AccountDeletionUseCaseImpl(),
    private val stringProvider: StringProvider = provider,
) : ViewModel() {
    val mutableUiState: MutableState<AccountDeletionUiState> = mutableStateOf(AccountDeletionUiState())

    val uiState: AccountDeletionUiState
        get() = mutableUiState.value

    init {
        // When no user is loaded, accountEmail keeps the state's default value.
        val user = repository.user.value
        if (user != null) {
            mutableUiState.value = uiState.copy(accountEmail = user.email)
        }
    }

    fun onDeleteClick() {
        // Loading is set before validation, so when the emails do not match, loading is turned on
        // and back off within this same call.
        mutableUiState.value = uiState.copy(loadingState = LoadingState.LOADING)

        // The account is only deleted once the typed email matches the account email
        if (uiState.accountEmail == uiState.emailField.text.toString()) {
            // The comparison is exact and case-sensitive: typing "A" against a stored "a" takes
            // the else branch and shows the faulty-email error.
            viewModelScope.launch {
                val success = useCase.execute()
                if (!success) {
                    // uiState is read again after the suspend call, so this copy builds on the
                    // latest state; a successful deletion leaves the state unchanged here.
                    mutableUiState.value = uiState.copy(
                        emailFieldError = stringProvider.getString(R.string.generic_error_message_try_again),
                        loadingState = LoadingState.NONE,
                    )
                }
            }
        } else {
            mutableUiState.value = uiState.copy(
                emailFieldError = stringProvider.getString(R.string.profile_delete_account_dialog_faulty_email),
                loadingState = LoadingState.NONE,
            )
        }
    }
}

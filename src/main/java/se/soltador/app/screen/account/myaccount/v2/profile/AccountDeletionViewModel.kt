/*
 * Holds the deletion dialog's state and runs the deletion only when the typed email equals the
 * account email. The constructor copies the current session user's email, if there is one, into
 * accountEmail. onDeleteClick sets the loading state, compares the two emails, and then either
 * launches the use case or reports a mismatch.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.DependencyProvider
import se.soltador.app.R
import se.soltador.app.common.general.string.StringProvider
import se.soltador.app.common.general.string.provider
import se.soltador.app.retrofit.network.v2.token.UserSessionRepository
import se.soltador.design.mp.components.util.LoadingState

class AccountDeletionViewModel(
    repository: UserSessionRepository = DependencyProvider.provideUserSessionRepository(),
    val useCase: AccountDeletionUseCase = AccountDeletionUseCaseImpl(),
    val stringProvider: StringProvider = provider
) : ViewModel() {

    /**
     * Every update assigns a copied state instead of mutating the old one, so Compose readers of
     * getUiState see each change.
     */
    val uiState = mutableStateOf(AccountDeletionUiState())

    fun getUiState(): AccountDeletionUiState = uiState.value

    init {
        repository.user.value?.let {
            uiState.value = getUiState().copy(
                accountEmail = it.email
            )
        }
    }

    fun onDeleteClick() {
        uiState.value = getUiState().copy(
            loadingState = LoadingState.LOADING,
        )

        val enteredEmail = getUiState().emailField.text.toString()

        // The account is only deleted when the entered email matches the account email
        if (getUiState().accountEmail == enteredEmail) {
            viewModelScope.launch {
                val result = useCase.execute()
                // On success the state stays LOADING. Only a failure resets the loading state and
                // shows a generic error under the field.
                if (!result) {
                    uiState.value = getUiState().copy(
                        emailFieldError = stringProvider.getString(R.string.general_something_went_wrong),
                        loadingState = LoadingState.NONE
                    )
                }
            }
        } else {
            uiState.value = getUiState().copy(
                emailFieldError = stringProvider.getString(R.string.email_doesnt_match_your_account_email),
                loadingState = LoadingState.NONE
            )
        }
    }
}

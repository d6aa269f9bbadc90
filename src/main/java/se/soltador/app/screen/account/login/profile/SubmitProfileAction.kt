/*
 * Acts as a plain () -> Unit submit callback bound to one view model. It trims both name fields
 * and accepts each only if it is letters only and not long text. If either name fails, the failing
 * field is flagged and loading and the general error are cleared. If both pass, the state is set
 * to LOADING and saveProfile is launched in the view model's scope with the trimmed names.
 */
package se.soltador.app.screen.account.login.profile

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.soltador.app.extensions.isLettersOnly
import se.soltador.app.extensions.isLongText
import se.soltador.design.mp.components.util.LoadingState

internal class SubmitProfileAction(
  private var viewModel: CreateProfileViewModel
) : () -> Unit {
  override fun invoke() = submitProfile()

  private fun submitProfile() {
    val isLoading: Boolean = viewModel.currentState().isLoading
    // Stops a second tap from starting another save while a save is in progress.
    if (isLoading) {
      return
    }
    val firstName: String = viewModel.currentState().firstNameField.text.trim().toString()
    val lastName: String =
        viewModel.currentState().surnameField.text.trim().toString()
    val isFirstNameValid: Boolean = firstName.isLettersOnly()
        && !firstName.isLongText()
    val isLastNameValid: Boolean = lastName.isLettersOnly()
        && !lastName.isLongText()
    if (!(isFirstNameValid && isLastNameValid)) {
      viewModel.updateState(viewModel.currentState().copy(
          firstNameError = !isFirstNameValid,
          surnameError = !isLastNameValid,
          hasGeneralError = false,
          loadingState = LoadingState.NONE
      ))
    } else {
      // Loading is set before the launch, so repeated taps hit the guard above even before
      // saveProfile starts running.
      viewModel.updateState(viewModel.currentState().copy(
          loadingState = LoadingState.LOADING
      ))
      viewModel.viewModelScope.launch {
        viewModel.saveProfile(
            firstName = firstName,
            lastName = lastName
        )
      }
    }
  }
}

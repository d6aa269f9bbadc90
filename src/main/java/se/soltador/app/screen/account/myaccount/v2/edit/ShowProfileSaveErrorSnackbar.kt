/*
 * Shows a snackbar that reports a failed profile save and offers a red try-again action.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import android.content.Context
import se.soltador.app.prod.R
import se.soltador.design.components.SnackBarAction
import se.soltador.design.components.SnackBarColor
import se.soltador.design.components.SnackbarData

internal suspend fun showProfileSaveErrorSnackbar(
    context: Context,
    showSnackbar: (SnackbarData) -> Unit,
    model: EditProfileViewModel
) {
    val userMessage = context.getString(R.string.profile_saved_error_text)
    // The action runs later, when it is tapped, not during this call.
    val bottomButton = SnackBarAction(context.getString(R.string.try_again), SnackBarColor.DANGER_RED, isURL = false) {
        // hasError is cleared before saveProfile runs, so the retry starts from a no-error state.
        model.uiState = model.uiState.copy(hasError = false)
        model.saveProfile()
    }
    showSnackbar(SnackbarData(userMessage, bottomButton))
}

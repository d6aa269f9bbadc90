/*
 * When saved is true, shows a green success snackbar and then finishes the screen flow through
 * onDone. It then resets successfulSave so the same save does not trigger the message again.
 */
package se.soltador.app.screen.account.myaccount.v2.edit

import android.content.Context
import se.soltador.app.prod.R
import se.soltador.design.components.SnackBarAction
import se.soltador.design.components.SnackBarColor
import se.soltador.design.components.SnackbarData

internal suspend fun showProfileSavedSnackbar(
    saved: Boolean,
    context: Context,
    showSnackbar: (SnackbarData) -> Unit,
    onDone: () -> Unit,
    model: EditProfileViewModel
) {
    // A false saved does nothing and leaves the model state untouched.
    if (saved) {
        val userMessage = context.getString(R.string.profile_saved_text)
        val actionText = context.getString(R.string.ok)
        // The OK action has an empty handler, so it only dismisses.
        val bottomButton = SnackBarAction(actionText, SnackBarColor.SUCCESS_GREEN, isURL = false) { }

        showSnackbar(SnackbarData(userMessage, bottomButton))
        // showSnackbar is a non-suspending callback, so onDone runs straight away without waiting
        // for the snackbar.
        onDone()
        model.uiState = model.uiState.copy(successfulSave = false)
    }
}

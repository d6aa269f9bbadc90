/*
 * Shows the state's error message in a snackbar, or the generic error string when errorMessage is
 * null.
 */
package se.soltador.app.screen.cards.v2.addcard

import android.content.Context

import se.soltador.app.prod.R

suspend inline fun AddCardUiState.showErrorMessage(showSnackbar: (String) -> Unit, context: Context) {
    showSnackbar(errorMessage ?: context.getString(R.string.generic_error_message))
}

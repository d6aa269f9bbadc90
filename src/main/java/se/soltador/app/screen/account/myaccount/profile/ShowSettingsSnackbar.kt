/*
 * Replaces the current snackbar with the message instead of queuing it; showSnackbar then suspends
 * until that bar is dismissed.
 */
package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.material3.SnackbarHostState

internal suspend fun showSettingsSnackbar(snackbarHostState: SnackbarHostState, message: String) {
    // Immediately dismiss any existing bar
    snackbarHostState.currentSnackbarData?.dismiss()
    snackbarHostState.showSnackbar(message)
}

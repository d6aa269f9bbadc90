/*
 * Previews the login prompt dialog, with continue and close callbacks that do nothing.
 */
package se.soltador.app.screen.account.login.v2.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun AskToLoginDialogPreview() {
    AskToLoginDialog(onContinue = {}, onClose = {})
}

/*
 * Shows the logout confirmation in a dialog. onDismiss handles both dialog dismissal and
 * cancelButtonDismiss, and onLogoutClick is passed as confirmOnClick.
 */
package se.soltador.app.screen.account.myaccount.v2.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LogoutDialog(
    onLogoutClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(),
        content = {
            ScreenContentLambda(
                cancelButtonDismiss = onDismiss,
                confirmOnClick = onLogoutClick
            )
        }
    )
}

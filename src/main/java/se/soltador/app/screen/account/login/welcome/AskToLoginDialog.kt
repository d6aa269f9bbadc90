/*
 * Shows a modal dialog whose primary action calls onContinue, while both the secondary action and
 * any dismiss request call onClose.
 */
package se.soltador.app.screen.account.login.welcome

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

internal val imageMaxHeight = 240.dp

@Composable
fun AskToLoginDialog(
    onContinue: () -> Unit,
    onClose: () -> Unit,
) {
    Dialog(
        onDismissRequest = onClose,
    ) {
        AskToLoginDialogContent(
            page = 0,
            onPrimaryClicked = onContinue,
            onSecondaryClicked = onClose,
        )
    }
}

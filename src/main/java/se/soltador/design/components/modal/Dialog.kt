/*
 * Offers two entry points for a centered modal dialog, with or without a title and action row;
 * both delegate to ModalDialogContent, which opens a Compose Dialog and draws DialogContent inside
 * it.
 */
package se.soltador.design.components.modal

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun ModalDialog(
    title: String,
    onDismiss: () -> Unit,
    actions: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    ModalDialogContent(
        title = title,
        onDismiss = onDismiss,
        actions = actions,
        content = content
    )
}

@Composable
fun ModalDialogNoTitle(
    onDismiss: () -> Unit,
    content: @Composable () -> Unit,
) {
    // A null title makes DialogContent leave out the header text entirely.
    ModalDialogContent(
        null,
        onDismiss = onDismiss,
        actions = null,
        content = content
    )
}

@Composable
fun ModalDialogContent(
    title: String?,
    onDismiss: () -> Unit,
    actions: @Composable (() -> Unit)?,
    content: @Composable () -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        DialogContent(title, actions, content)
    }
}

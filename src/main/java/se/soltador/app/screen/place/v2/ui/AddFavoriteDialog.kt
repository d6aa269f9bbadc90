/*
 * Wraps the favorite prompt content in a Compose Dialog, passing onDismiss as the dismiss request
 * and onClick to the content.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog

@Composable
fun AddFavoriteDialog(onClick: () -> Unit, onDismiss: () -> Unit, placeName: String) {
    Dialog(onDismissRequest = onDismiss) {
        AddFavoriteDialogContent(placeName = placeName, onClick = onClick)
    }
}

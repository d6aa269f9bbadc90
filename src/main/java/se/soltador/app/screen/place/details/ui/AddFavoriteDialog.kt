package se.soltador.app.screen.place.details.ui

import androidx.compose.runtime.Composable
import se.soltador.design.components.modal.ModalDialogNoTitle

/**
 * onClick goes only to the content. onDismiss goes only to the dialog wrapper.
 */
@Composable
fun AddFavoriteDialog(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    placeName: String,
) {
    ModalDialogNoTitle(
        onDismiss = onDismiss,
    ) {
        AddFavoriteDialogContent(
            placeName = placeName,
            onClick = onClick,
        )
    }
}

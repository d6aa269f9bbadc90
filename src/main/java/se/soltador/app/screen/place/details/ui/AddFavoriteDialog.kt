/*
 * Shows a titleless modal with a place's name and one full-width primary button for adding the
 * place as a favourite. The dialog keeps no state of its own. The button forwards to onClick, and
 * dismissal goes to onDismiss through ModalDialogNoTitle.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.PrimaryButton
import se.soltador.design.components.modal.ModalDialogNoTitle
import se.soltador.design.theme.BokaTheme

@Composable
fun AddFavoriteDialog(
    onClick: () -> Unit,
    onDismiss: () -> Unit,
    placeName: String,
) {
    // Only onDismiss is handed to the modal. The button tap calls onClick and nothing else here.
    ModalDialogNoTitle(
        onDismiss = onDismiss,
    ) {
        AddFavoriteDialogContent(
            placeName = placeName,
            onClick = onClick,
        )
    }
}

/** The place's name and the button that adds it to the favourites. */
@Composable
private fun AddFavoriteDialogContent(placeName: String, onClick: () -> Unit) {
    // Large spacing separates the name from the button.
    Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.large)) {
        Text(text = placeName, style = BokaTheme.typography.body.strong, color = BokaTheme.colors.text.primary)
        PrimaryButton(
            text = stringResource(R.string.checkout_completed_add_as_favorite),
            size = ButtonSize.MEDIUM,
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/*
 * Shows the given terms as plain text in a modal dialog without a title, and hands dismissal to
 * the caller's onDismiss.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import se.soltador.design.components.modal.ModalDialogNoTitle

@Composable
fun EmployeeTermsDialog(terms: String, onDismiss: () -> Unit){
    ModalDialogNoTitle(
        onDismiss = onDismiss,
        content = {
            Text(
                text = terms
            )
        }
    )
}

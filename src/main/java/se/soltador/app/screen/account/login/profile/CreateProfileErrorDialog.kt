/*
 * Shows a modal dialog titled with the oops string, whose body comes from the shared lambda. The
 * dialog has one large outlined try-again button. Both the button and dismissing the dialog call
 * the same onDismiss.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.modal.ModalDialog

@Composable
fun showErrorDialog(onDismiss: () -> Unit) {
  val title = stringResource(id = R.string.oops)
  ModalDialog(
      title = title,
      onDismiss = onDismiss,
      actions = { OutlinedButton(stringResource(R.string.try_again), ButtonSize.LARGE, onDismiss) },
      content = ComposableSingletonsCreateProfileErrorDialog.lambda
  )
}

/*
 * Holds one composable lambda that shows the error dialog's paragraph from string resources.
 * Because it lives in an object, every dialog reuses the same lambda instance.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

internal object ComposableSingletonsCreateProfileErrorDialog {
  @JvmField
  val lambda: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.profile_alert_error_dialog_paragraph))
  }
}

/*
 * Holds one composable lambda that lays out a date-of-birth block in a Column. The Column contains
 * a label from string resources, a second Text, and a Box that wraps an IconButton. The IconButton
 * has an empty click handler and no content, and every modifier is the plain Modifier.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R

internal object ComposableSingletonsDateOfBirthPicker {
  @JvmField
  val lambda: @Composable () -> Unit = {
    Column(modifier = Modifier) {
      Text(text = stringResource(id = R.string.create_profile_date_of_birth_label))
      Text(
          text = "",
          modifier = Modifier
      )
      Box(modifier = Modifier) {
        IconButton(
            onClick = {},
            modifier = Modifier
        ) {
        }
      }
    }
  }
}

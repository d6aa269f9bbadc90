/*
 * Holds composable lambdas for the profile screen, kept in an object so that each caller reuses
 * the same instances. The title is the Scaffold header. The two rows are CreateProfileRow inputs
 * for first name and surname. Both rows are built with fixed arguments: showError false, a fresh
 * empty value state, no focus requester and no error message resource.
 */
package se.soltador.app.screen.account.login.profile

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.app.prod.R

internal object ComposableSingletonsCreateProfileScreen {
  /**
   * maxLines 1 with Ellipsis keeps a long title on one line and ends the cut-off text with an
   * ellipsis.
   */
  @JvmField
  val screenTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.profile_screen_title),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
  }

  /**
   * Requests the Next IME action with an empty onNext handler, and passes null as the modifier.
   */
  @JvmField
  val firstNameRow: @Composable () -> Unit = {
    CreateProfileRow(
        showError = false,
        imeAction = ImeAction.Next,
        labelTextResId = R.string.profile_screen_input_field_title_name,
        valueState = mutableStateOf(value=""),
        modifier = null,
        keyboardActions = KeyboardActions(onNext = {}),
        focusRequester = null,
        errorMessageResId = null
    )
  }

  /**
   * Requests the Done IME action with an empty onDone handler, and passes Modifier rather than
   * null as the modifier.
   */
  @JvmField
  val lastNameRow: @Composable () -> Unit = {
    CreateProfileRow(
        showError = false,
        imeAction = ImeAction.Done,
        labelTextResId = R.string.profile_screen_input_field_title_surname,
        valueState = mutableStateOf(value=""),
        modifier = Modifier,
        keyboardActions = KeyboardActions(onDone = {}),
        focusRequester = null,
        errorMessageResId = null
    )
  }
}

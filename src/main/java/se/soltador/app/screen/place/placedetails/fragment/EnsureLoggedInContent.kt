/*
 * Shows the ask-to-login dialog in a ComposeView owned by the place details fragment, routing both
 * choices through that fragment.
 */
package se.soltador.app.screen.place.placedetails.fragment

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import se.soltador.app.screen.account.login.v2.LoginScreenStarter
import se.soltador.app.screen.account.login.v2.welcome.AskToLoginDialog

internal class EnsureLoggedInContent(
  private val fragment: PlaceDetailsFragment,
  private val loginFlowOrigin: LoginScreenStarter.LoginFlowOrigin,
  private val composeView: ComposeView,
) {
  @Composable
  fun Content() {
    // Each choice closes the dialog first; only the phone choice then opens login on the parent
    // fragment manager with the stored origin.
    AskToLoginDialog(
      continueWithPhoneAction = {
        fragment.closeAskToLoginDialog(composeView)

        LoginScreenStarter.open(
          fragment.parentFragmentManager,
          origin = loginFlowOrigin
        )
      },
      continueWithoutSignUpAction = {
        fragment.closeAskToLoginDialog(composeView)
      }
    )
  }
}

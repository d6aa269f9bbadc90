/*
 * Lays out the card verification screen: a top bar whose back button calls navigateBack, and
 * content that gets the URL and both URL callbacks.
 */
package se.soltador.app.screen.booking.checkout.cardverification

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import se.soltador.design.theme.ScrollScaffold

@Composable
fun CardVerificationScreen(
  url: String,
  useAppHeader: Boolean,
  openBankIdApp: (Uri) -> Unit,
  onVerificationCompleted: (Uri) -> Unit,
  navigateBack: () -> Unit,
) {
  ScrollScaffold(
    topBar = {
      CardVerificationTopBar(
        useAppHeader = useAppHeader,
        onBackClick = navigateBack,
      )
    },
    content = {
      CardVerificationContent(
        url,
        openBankIdApp,
        onVerificationCompleted,
      )
    },
  )

  // System back presses go to the same navigateBack as the top bar, so both leave the screen
  // alike.
  BackHandler {
    navigateBack()
  }
}

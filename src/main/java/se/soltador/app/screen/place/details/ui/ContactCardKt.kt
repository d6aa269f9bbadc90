@file:JvmName("ContactCardKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager

import app.ui.lambdas.ContentLambda

import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

@Composable
public fun ContactCard(
  emails: List<String>?,
  phoneNumbers: List<PhoneNumberInfo>?,
  onEmailClick: (String) -> Unit,
  onPhoneNumberClick: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  // Read here during composition and handed to the content, so copy actions use this composition's
  // clipboard.
  val clipboardManager: ClipboardManager = LocalClipboardManager.current
  val verticalArrangement: Arrangement.Vertical =
      Arrangement.spacedBy(BokaTheme.spacing.medium)
  Card(
      modifier = modifier,
      contentPadding = PaddingValues(vertical = BokaTheme.spacing.large),
      elevation = BokaTheme.shadows.small,
      verticalArrangement = verticalArrangement,
  ) {
    // The phone rows hand over the number's info; the card's callback takes the number itself.
    ContentLambda(emails, phoneNumbers, onEmailClick, clipboardManager, { info: PhoneNumberInfo -> onPhoneNumberClick(info.phone) }, 6)(this)
  }
}

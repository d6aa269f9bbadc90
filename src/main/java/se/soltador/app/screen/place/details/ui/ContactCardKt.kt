/*
 * Shows a place's contact details as a card of e-mail and phone rows, each with a tap action and a
 * copy action. ContactCard reads the clipboard from the composition and wraps everything in the
 * design-system Card. It then hands both lists to ContactSection, which draws the heading, the
 * e-mail rows, an optional divider and the phone rows. Copy actions write straight to that
 * clipboard, while tap actions leave the composable through the caller's callbacks.
 */
@file:JvmName("ContactCardKt")

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString

import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.app.prod.R
import se.soltador.design.components.Card
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

@Composable
public fun ContactCard(
  emails: List<String>?,
  phoneNumbers: List<PhoneNumberInfo>?,
  onEmailClick: (String) -> Unit,
  onPhoneNumberClick: (String) -> Unit,
  modifier: Modifier = Modifier
) {
  // Read once here and passed down, so every copy action in ContactSection writes to the same
  // clipboard.
  val clipboardManager: ClipboardManager = LocalClipboardManager.current
  val verticalArrangement: Arrangement.Vertical =
      Arrangement.spacedBy(BokaTheme.spacing.medium)
  // Only vertical padding is set here; the heading and the divider add their own extraLarge
  // horizontal padding.
  Card(
      modifier = modifier,
      contentPadding = PaddingValues(vertical = BokaTheme.spacing.large),
      elevation = BokaTheme.shadows.small,
      verticalArrangement = verticalArrangement,
  ) {
    // The phone rows hand over the number's info; the card's callback takes the number itself.
    ContactSection(emails, phoneNumbers, onEmailClick, clipboardManager, { info: PhoneNumberInfo -> onPhoneNumberClick(info.phone) })
  }
}

/**
 * The contact heading, then the e-mail rows and the phone rows. Either list may be null, which
 * hides that group; an empty list hides its rows but still counts as present for the divider.
 */
@Composable
fun ContactSection(
  emailAddresses: List<String>?,
  phoneNumbers: List<PhoneNumberInfo>?,
  onEmailClick: (String) -> Unit,
  clipboardManager: ClipboardManager,
  onPhoneClick: (PhoneNumberInfo) -> Unit,
) {
  Column(
      verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
  ) {
    Text(
        text = stringResource(R.string.generic_contact),
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.extraLarge),
        color = BokaTheme.colors.text.primary,
        style = BokaTheme.typography.title.small
    )
    // This inner column has no spacing, so the rows and the divider sit flush, while the heading
    // keeps its small gap above them.
    Column {
      if (emailAddresses != null) {
        for (email in emailAddresses) {
          PropertyLinkItem(
              email,
              Icons.Ui.email,
              stringResource(R.string.cdesc_email),
              Icons.Ui.copy,
              stringResource(R.string.cdesc_copy),
              { onEmailClick(email) },
              { clipboardManager.setText(AnnotatedString(email)) }
          )
        }
      }
      // With emails = [] and phones = [one number], no e-mail row is drawn, but this divider still
      // appears directly above the phone row.
      if (emailAddresses != null && phoneNumbers != null) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.extraLarge),
            color = BokaTheme.colors.border.primary
        )
      }
      if (phoneNumbers != null) {
        for (phoneNumber in phoneNumbers) {
          // The row shows displayText, but the copy action puts phone on the clipboard. The tap
          // passes the whole PhoneNumberInfo, which ContactCard narrows to phone.
          PropertyLinkItem(
              phoneNumber.displayText,
              Icons.Ui.phone,
              stringResource(R.string.cdesc_phone),
              Icons.Ui.copy,
              stringResource(R.string.cdesc_copy),
              { onPhoneClick(phoneNumber) },
              { clipboardManager.setText(AnnotatedString(phoneNumber.phone)) }
          )
        }
      }
    }
  }
}

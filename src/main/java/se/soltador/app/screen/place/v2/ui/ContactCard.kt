/*
 * Wraps a place's contact details in a themed card. It reads the clipboard from the composition
 * and passes it down to ContactCardContent, which fills the card, together with the email and
 * phone lists and their click callbacks.
 */
package se.soltador.app.screen.place.v2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import se.soltador.app.common.model.PhoneNumberInfo
import se.soltador.design.components.BokaCard
import se.soltador.design.theme.BokaTheme

@Composable
internal fun ContactCard(
    emails: List<String>?,
    phoneNumbers: List<PhoneNumberInfo>?,
    onEmailClick: (String) -> Unit,
    onPhoneNumberClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clipboard is a composition local, so it has to be read here in composable scope before
    // it can be handed down.
    val clipboard = LocalClipboardManager.current
    // Padding is vertical only, and the gap between children comes from the horizontal
    // arrangement.
    BokaCard(
        modifier = modifier,
        contentPadding = PaddingValues(
            vertical = BokaTheme.dimensions.spacingLarge,
        ),
        shape = BokaTheme.shapes.card,
        horizontalArrangement = Arrangement.spacedBy(BokaTheme.dimensions.spacingMedium),
    ) {
        ContactCardContent(
            emails = emails,
            phoneNumbers = phoneNumbers,
            onEmailClick = onEmailClick,
            clipboard = clipboard,
            onPhoneNumberClick = onPhoneNumberClick,
        )
    }
}

package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

/**
 * The card has only vertical padding, so LinksSection rows control their own horizontal insets.
 */
@Composable
internal fun LinksCard(
    links: List<CompanyOutboundLink>,
    onLinkClick: (CompanyOutboundLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clipboard is read from the composition here and passed into LinksSection.
    val clipboardManager = LocalClipboardManager.current
    Card(
        modifier = modifier,
        elevation = BokaTheme.shadows.small,
        verticalArrangement = Arrangement.spacedBy(
            space = BokaTheme.spacing.large,
        ),
        contentPadding = PaddingValues(
            vertical = BokaTheme.spacing.xLarge,
        ),
    ) {
        LinksSection(
            modifier = Modifier.fillMaxWidth(),
            links = links,
            onLinkClick = onLinkClick,
            clipboardManager = clipboardManager,
        )
    }
}

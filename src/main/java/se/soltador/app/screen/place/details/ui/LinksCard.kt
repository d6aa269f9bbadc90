/*
 * Lists a place's outbound links inside an elevated card: a heading, then one row per link with
 * dividers between rows. LinksCard reads the clipboard from the composition and passes it to
 * LinksSection, so the section works with whatever ClipboardManager it is given. Tapping a row
 * reports that link to onLinkClick. The trailing copy icon writes the link text to the clipboard
 * directly, without calling back to the caller.
 */
package se.soltador.app.screen.place.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import se.soltador.app.prod.R
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.design.components.Card
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * Content padding is vertical only. The horizontal insets come from the padding on LinksSection's
 * heading and dividers, so the rows can span the card's full width.
 */
@Composable
internal fun LinksCard(
    links: List<CompanyOutboundLink>,
    onLinkClick: (CompanyOutboundLink) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once here from the composition local, so every row's copy action uses the platform
    // clipboard.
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

/** The links heading and one row per link; the row opens the link, its action copies the text. */
@Composable
fun LinksSection(
    links: List<CompanyOutboundLink>,
    onLinkClick: (CompanyOutboundLink) -> Unit,
    clipboardManager: ClipboardManager,
    modifier: Modifier = Modifier,
) {
    // A small gap separates the heading from the link list. Rows in the inner Column have no
    // spacing of their own.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xs)) {
        Text(
            text = stringResource(id = R.string.generic_links),
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl),
            color = BokaTheme.colors.text.primary,
            style = BokaTheme.typography.title.small,
        )
        Column {
            // Both content descriptions are resolved with stringResource for each row. The copy
            // action puts exactly the text shown in the row on the clipboard, as a plain
            // AnnotatedString.
            links.forEachIndexed { index, item ->
                PropertyLinkItem(
                    text = item.text,
                    icon = item.icon,
                    leadingIconDescription = stringResource(item.contentDescription),
                    trailingIcon = Icons.Ui.copy,
                    trailingIconDescription = stringResource(R.string.cdesc_copy),
                    linkClick = { onLinkClick(item) },
                    trailingIconClick = { clipboardManager.setText(AnnotatedString(item.text)) },
                )
                // Dividers go only between rows. With three links, indices 0 and 1 each get one
                // after them, while index 2, the last, does not. A single link gets none, and an
                // empty list draws only the heading.
                if (index < links.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(horizontal = BokaTheme.spacing.xl),
                        color = BokaTheme.colors.border.primary,
                    )
                }
            }
        }
    }
}

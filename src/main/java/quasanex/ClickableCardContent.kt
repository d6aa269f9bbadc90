/*
 * Lays out a two-part card inside an enclosing column: a header section and a body section, split
 * by a horizontally inset divider. Each section has its own click target, wrapped by
 * rememberThrottledClick, so the header reacts to onClick and the body to onFooterClick. The
 * header builds an MPCardHeader from the supplied image, title and subtitle, followed by optional
 * extra content.
 */
package quasanex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.compose.BokaContent
import se.soltador.design.mp.components.card.MPCardHeader
import se.soltador.design.theme.BokaTheme
import se.soltador.design.util.rememberThrottledClick

/**
 * Content of a clickable card: a clickable header section, a divider and a clickable body section.
 */
@Composable
internal fun ColumnScope.ClickableCardContent(
    onClick: () -> Unit,
    onFooterClick: () -> Unit,
    title: @Composable () -> Unit,
    subtitle: String,
    trailingContent: (@Composable () -> Unit)?,
    headerContent: @Composable BoxScope.() -> Unit,
    bodyContent: @Composable () -> Unit
) {
    // Clickable comes before padding, so the padded area is part of the tap target; the header has
    // medium top and large bottom padding, mirrored by the body.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick.rememberThrottledClick())
            .padding(
                start = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.medium,
                top = BokaTheme.spacing.medium,
                bottom = BokaTheme.spacing.large
            ),
        Arrangement.spacedBy(
            BokaTheme.spacing.large
        ),
        Alignment.Start
    ) {
        // Header with image, title and subtitle
        MPCardHeader(
            image = { headerContent() },
            title = title,
            subtitle = subtitle,
            trailingContent = { BokaContent(onClick) }
        )

        // The trailingContent parameter is drawn here, below the header, not in the header's
        // trailing slot, which holds BokaContent given the header's own onClick.
        trailingContent?.invoke()
    }

    // Divider between header and body
    Divider(
        modifier = Modifier
            .padding(horizontal = BokaTheme.spacing.medium),
        color = BokaTheme.colors.divider
    )

    // Body with custom content
    Box(
        modifier = Modifier
            .clickable(onClick = onFooterClick.rememberThrottledClick())
            .padding(
                start = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.medium,
                top = BokaTheme.spacing.large,
                bottom = BokaTheme.spacing.medium
            )
    ) {
        // The body box uses onFooterClick, separate from the header's handler, and its padding
        // swaps the header's: large on top, medium at the bottom.
        bodyContent()
    }
}

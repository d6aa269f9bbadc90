/*
 * Shows a titled empty state inside a card. emptyStateCard passes modifier, padding, container
 * color and elevation to Card, with BokaTheme defaults, and puts emptyStateContent inside it.
 * emptyStateContent draws the title and then, if content is given, a column of the caller's
 * ColumnScope content.
 */
package se.soltador.design.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import se.soltador.design.theme.BokaTheme

@Composable
fun emptyStateCard(
    title: String,
    modifier: Modifier,
    content: (@Composable ColumnScope.() -> Unit)?,
    elevation: Dp = BokaTheme.shadows.card,
    containerColor: Color = BokaTheme.colors.background.surface,
    contentPadding: PaddingValues = PaddingValues(all = BokaTheme.spacing.cardPadding)
) {
    Card(
        modifier = modifier,
        contentPadding = contentPadding,
        containerColor = containerColor,
        elevation = elevation
    ) {
        emptyStateContent(
            title = title,
            content = content
        )
    }
}

/**
 * The card's title, then the content (if any) below it, its children spaced by the item gap.
 */
@Composable
fun emptyStateContent(title: String, content: (@Composable ColumnScope.() -> Unit)?) {
    // The title and optional Column go straight into whatever layout calls this function, with no
    // wrapper, so the caller's layout places them.
    Text(
        text = title,
        color = BokaTheme.colors.text.primary,
        style = BokaTheme.typography.heading.title
    )
    content?.let {
        // The lambda becomes this Column's own content, running in its ColumnScope; no horizontal
        // alignment is set here, unlike emptyState.
        Column(
            modifier = Modifier.padding(top = BokaTheme.spacing.sectionGap),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.itemGap),
            content = it
        )
    }
}

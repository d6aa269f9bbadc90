package se.soltador.design.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

/**
 * modifier and content have no defaults, so every caller must pass both; null content is allowed
 * and handed on unchanged.
 */
@Composable
fun emptyStateCard(
    title: String,
    modifier: Modifier,
    content: (@Composable ColumnScope.() -> Unit)?,
    elevation: Float = BokaTheme.shadows.card,
    containerColor: Long = BokaTheme.colors.background.card,
    contentPadding: PaddingValues = PaddingValues(all = BokaTheme.spacing.cardPadding)
) {
    Card(
        modifier = modifier,
        contentPadding = contentPadding,
        containerColor = containerColor,
        elevation = elevation
    ) {
        // Title and content go on to emptyStateContent as given.
        emptyStateContent(
            title = title,
            content = content
        )
    }
}

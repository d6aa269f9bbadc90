/*
 * Draws a caption-style title over a body-style subtitle in a full-width column. When the subtitle
 * is null, a fallback string is shown in the muted colour instead, and a present subtitle is shown
 * in the primary colour. The base class is open rather than sealed, and Content's when has no else
 * branch, so any other subclass reaches Content and draws nothing.
 */
package se.soltador.app.common.ui.composeui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme

internal open class TextColumnContent {
    /**
     * The title here is non-null and always drawn, while subtitleAsFallback stands in for a null
     * subtitle.
     */
    class TitleAndSubtitle(
        val title: String,
        val subtitle: String?,
        val subtitleAsFallback: String,
    ) : TextColumnContent()

    /**
     * Unlike TitleAndSubtitle, the title may be null, and the row then draws only the subtitle
     * line.
     */
    class SingleLine(
        val title: String?,
        val subtitle: String?,
        val subtitleAsFallback: String,
    ) : TextColumnContent()
}

@Composable
internal fun TextColumnContent.Content() {
    when (this) {
        is TextColumnContent.SingleLine -> {
            Column(
                modifier = Modifier.fillMaxWidth(1f),
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
                horizontalAlignment = Alignment.Start,
            ) {
                // A null title skips its Text, so the column holds one line instead of two.
                title?.let {
                    Text(
                        text = it,
                        style = BokaTheme.typography.caption,
                        color = BokaTheme.colors.onSurfaceVariant,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // A null subtitle shows subtitleAsFallback in the muted colour. For example,
                // subtitle null and fallback "Any" shows a muted "Any", while subtitle "Today"
                // shows "Today" in primary.
                Text(
                    text = subtitle ?: subtitleAsFallback,
                    modifier = Modifier.fillMaxWidth(1f),
                    style = BokaTheme.typography.body,
                    color = if (subtitle == null)
                        BokaTheme.colors.onSurfaceVariant
                    else
                        BokaTheme.colors.primary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }

        is TextColumnContent.TitleAndSubtitle -> Column(
            modifier = Modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title is drawn even when it is an empty string, so the column always keeps two
            // lines.
            Text(
                text = title,
                style = BokaTheme.typography.caption,
                color = BokaTheme.colors.onSurfaceVariant,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The subtitle follows the same fallback and colour rule as in the SingleLine branch.
            Text(
                text = subtitle ?: subtitleAsFallback,
                modifier = Modifier.fillMaxWidth(1f),
                style = BokaTheme.typography.body,
                color = if (subtitle == null)
                    BokaTheme.colors.onSurfaceVariant
                else
                    BokaTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/*
 * Draws a button styled like a search field: a rounded, bordered row with debounced clicks, a
 * leading icon, single-line ellipsized text that fills the remaining width, and optional trailing
 * content.
 */
package se.soltador.app.screen.home.v2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable

@Composable
fun SearchInputButton(
    icon: @Composable () -> Unit,
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier,
    placeholder: String? = null,
    color: Color = Color.Unspecified,
    trailing: @Composable (() -> Unit)? = null,
) {
    // Clipping comes before the click modifier so the ripple stays inside the rounded shape, and
    // padding comes after it so the padded area is clickable too.
    Row(
        modifier = modifier
            .clip(BDTheme.shapes.large)
            .border(1.dp, BDTheme.colors.borderFormInput, BDTheme.shapes.large)
            .debouncedClickable(onClick = onClick)
            .padding(
                horizontal = BDTheme.spacing.medium,
                vertical = BDTheme.spacing.small + 0.5.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small)
    ) {
        icon()

        Text(
            modifier = Modifier.weight(1f),
            text = text ?: placeholder ?: "",
            color = color.takeIf { text != null } ?: BDTheme.colors.textSecondary,
            style = BDTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1
        )

        trailing?.invoke()
    }
}

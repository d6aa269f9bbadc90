/*
 * Builds app headers on top of ToolbarContainer with the surface background colour. AppHeader
 * places a bold, single-line title followed by optional extra content. AppHeaderWithNavigation
 * instead passes the title, navigation type, click callback and content on to Toolbar.
 */
package se.soltador.design.components.toolbar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme

@Composable
fun AppHeader(
    title: String,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    // When content is null, only the title is placed in the container.
    ToolbarContainer(
        modifier = modifier,
        color = BokaTheme.colors.background.surface,
        content = {
            AppHeaderTitle(title = title, modifier = Modifier)
            content?.invoke()
        }
    )
}

@Composable
fun AppHeaderWithNavigation(
    title: String,
    navigationType: ToolbarNavigationType,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
) {
    // A fresh Modifier goes to Toolbar, because the caller's modifier is already applied to the
    // container.
    ToolbarContainer(
        modifier = modifier,
        color = BokaTheme.colors.background.surface,
        content = {
            Toolbar(title, navigationType, onNavigationIconClick, Modifier, content = content)
        }
    )
}

@Composable
internal fun AppHeaderTitle(
    title: String,
    modifier: Modifier
) {
    // The h5 heading style is copied with bold weight. Titles longer than one line end in an
    // ellipsis.
    Text(
        title,
        modifier,
        color = BokaTheme.colors.foreground.primary,
        style = BokaTheme.typography.heading.h5.copy(fontWeight = FontWeight.Bold),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

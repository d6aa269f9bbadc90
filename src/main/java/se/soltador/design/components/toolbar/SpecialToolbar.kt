/*
 * Builds toolbars on the secondary background color. One shows only a title; the other puts a
 * navigation icon button before the title. Both render their title through SpecialToolbarTitle.
 */
package se.soltador.design.components.toolbar

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import se.soltador.design.theme.BokaTheme

@Composable
fun SpecialToolbar(
    title: String,
    modifier: Modifier = Modifier
) {
    ToolbarContainer(
        modifier = modifier,
        color = BokaTheme.colors.background.secondary
    ) {
        // The caller's modifier goes to the container, so the title gets a fresh Modifier.
        SpecialToolbarTitle(title = title, modifier = Modifier)
    }
}

@Composable
fun SpecialNavigationToolbar(
    title: String,
    navigationType: ToolbarNavigationType,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ToolbarContainer(
        modifier = modifier,
        color = BokaTheme.colors.background.secondary
    ) {
        // The icon and its accessibility text both come from navigationType. The click handler
        // comes from the caller.
        IconButton(onClick = onNavigationIconClick) {
            Icon(
                painter = painterResource(navigationType.icon),
                contentDescription = stringResource(navigationType.description)
            )
        }
        SpecialToolbarTitle(title = title, modifier = Modifier)
    }
}

@Composable
fun SpecialToolbarTitle(
    title: String,
    modifier: Modifier
) {
    // One line with Ellipsis truncates long titles with a trailing ellipsis instead of wrapping
    // them.
    Text(
        text = title,
        modifier = modifier,
        color = BokaTheme.colors.text.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = BokaTheme.typography.title.medium.copy(fontWeight = FontWeight.SemiBold)
    )
}

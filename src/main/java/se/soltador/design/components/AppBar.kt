package se.soltador.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType

/**
 * A toolbar with a back button before the title; iconClickListener runs when the button is tapped.
 */
@Composable
fun AppBar(
    title: String,
    iconClickListener: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Toolbar(
        title = title,
        navigationType = ToolbarNavigationType.BACK,
        onNavigationIconClick = iconClickListener,
        modifier = modifier,
    )
}

package se.soltador.design.mp.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.toolbar.Toolbar
import se.soltador.design.components.toolbar.ToolbarNavigationType

/**
 * Top bar with the title and a back button.
 */
@Composable
fun TopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) = Toolbar(
    title = title,
    navigationType = ToolbarNavigationType.BACK,
    onNavigationIconClick = onBack,
    modifier = modifier,
)

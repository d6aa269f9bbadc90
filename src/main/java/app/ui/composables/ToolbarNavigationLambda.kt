/*
 * Builds toolbar row contents with a leading navigation button, as composable lambdas that the
 * caller places in its own Row. Both functions take the Row's RowScope as an argument, so the
 * title can use weight(1f) to fill the width left after the button and the trailing slot.
 * navigationType supplies both the icon resource and the content description, and onNavigate runs
 * on click. The two differ in the button: one uses a small design-system secondary button with
 * start padding, the other a Material IconButton sized to the minimum interactive size.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.SecondaryIconButton
import se.soltador.design.components.toolbar.AppHeaderTitle
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.components.toolbar.ToolbarTitle
import se.soltador.design.theme.BokaTheme

@Composable
fun ToolbarNavigationLambda(
    onNavigate: () -> Unit,
    title: String,
    rowScope: RowScope,
    actions: (@Composable () -> Unit)? = null,
    navigationType: ToolbarNavigationType
): @Composable () -> Unit = {
    val padding = BokaTheme.spacing.large
    SecondaryIconButton(iconRes = navigationType.icon, contentDescription = stringResource(navigationType.description), onClick = onNavigate, modifier = Modifier.padding(start = padding), size = ButtonSize.SMALL)
    AppHeaderTitle(title, rowScope.run {
        // Padding comes before weight, so the medium start gap is counted inside the title's
        // weighted share.
        Modifier
            .padding(start = BokaTheme.spacing.medium)
            .weight(1f)
    })

    if (actions != null) {
        Row(Modifier.size(LocalMinimumInteractiveComponentSize.current)) {
            actions()
        }
    } else {
        // Without actions, a large spacer keeps the title from reaching the row's end edge.
        Spacer(Modifier.width(BokaTheme.spacing.large))
    }
}

@Composable
fun ToolbarIconNavigationLambda(
    onNavigate: () -> Unit,
    title: String,
    rowScope: RowScope,
    actions: (@Composable () -> Unit)? = null,
    navigationType: ToolbarNavigationType
): @Composable () -> Unit = {
    IconButton(onClick = onNavigate, modifier = Modifier.size(LocalMinimumInteractiveComponentSize.current)) {
        Icon(painterResource(navigationType.icon), contentDescription = stringResource(navigationType.description))
    }
    ToolbarTitle(title, rowScope.run { Modifier.weight(1f) })

    if (actions != null) {
        Row(Modifier.size(LocalMinimumInteractiveComponentSize.current)) {
            actions()
        }
    } else {
        // This variant ends with only a small gap when there are no actions.
        Spacer(Modifier.width(BokaTheme.spacing.small))
    }
}

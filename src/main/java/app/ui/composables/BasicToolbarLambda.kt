/*
 * Builds toolbar row contents as composable lambdas for a caller's Row: a leading spacer, a title
 * that takes the leftover width, then an optional trailing slot. BasicToolbarLambda returns a
 * lambda with a RowScope receiver, while AppHeaderLambda takes the RowScope as an argument because
 * its returned lambda has no receiver.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import se.soltador.design.components.toolbar.AppHeaderTitle
import se.soltador.design.components.toolbar.ToolbarTitle
import se.soltador.design.theme.BokaTheme

/**
 * Theme spacing and composition locals are read only when the returned lambda runs inside a Row,
 * not when the lambda is created.
 */
@Composable
fun BasicToolbarLambda(
    color: Long,
    title: String,
    content: (@Composable () -> Unit)? = null
): @Composable (RowScope.() -> Unit) = {
    // color holds the packed value of a Color
    CompositionLocalProvider(LocalContentColor provides Color(color.toULong())) {
        Spacer(Modifier.width(BokaTheme.spacing.large))
        ToolbarTitle(title, Modifier.weight(1f))

        if (content != null) {
            // The trailing slot is a square of the minimum interactive size, so the title's weight
            // gets whatever width remains after it.
            Row(Modifier.size(LocalMinimumInteractiveComponentSize.current)) {
                content()
            }
        } else {
            Spacer(Modifier.width(BokaTheme.spacing.small))
        }
    }
}

@Composable
fun AppHeaderLambda(
    title: String,
    rowScope: RowScope,
    actions: (@Composable () -> Unit)? = null
): @Composable () -> Unit = {
    Spacer(Modifier.width(BokaTheme.spacing.large))
    AppHeaderTitle(title, rowScope.run { Modifier.weight(1f) })

    if (actions != null) {
        Row(Modifier.size(LocalMinimumInteractiveComponentSize.current)) {
            actions()
        }
    }
    Spacer(Modifier.width(BokaTheme.spacing.large))
}

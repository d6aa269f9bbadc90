/*
 * Two overloads build composable lambdas that draw nothing until a caller invokes them in a
 * RowScope or ColumnScope. The toolbar overload wraps BasicToolbarContent in a
 * CompositionLocalProvider, so any descendant reading LocalContentColor gets contentColor. The
 * list item overload stacks an optional title, an optional description and optional details in a
 * Column spaced by the small spacing. It passes contentColor to each Text directly rather than
 * through the local.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import se.soltador.design.components.toolbar.ToolbarNavigationType
import se.soltador.design.mp.components.BDStyledText
import se.soltador.design.mp.components.theme.BDTheme

/**
 * Toolbar content that provides [contentColor] as [LocalContentColor] to the navigation,
 * title and content of the toolbar.
 */
fun ToolbarAndListItemContent(
    contentColor: Color,
    onNavigate: () -> Unit,
    title: String?,
    content: (@Composable () -> Unit)?,
    navigationType: ToolbarNavigationType,
): @Composable RowScope.() -> Unit = {
    CompositionLocalProvider(
        LocalContentColor provides contentColor,
    ) {
        // The lambda's own RowScope receiver is handed on as scope, so BasicToolbarContent works
        // within the caller's row.
        BasicToolbarContent(
            onNavigate = onNavigate,
            title = title,
            scope = this,
            content = content,
            navigationType = navigationType,
        )
    }
}

/**
 * List item content showing an optional title, an optional description (styled when
 * [descriptionStyles] is not empty) and optional details below them.
 */
fun ToolbarAndListItemContent(
    title: String?,
    description: String?,
    details: (@Composable ColumnScope.() -> Unit)?,
    contentColor: Color,
    descriptionStyles: Array<Pair<IntRange, SpanStyle>>,
): @Composable ColumnScope.() -> Unit = {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
    ) {
        // A null title emits nothing, so spacedBy adds no gap for it.
        title?.let {
            Text(
                text = it,
                color = contentColor,
                style = BDTheme.typography.listItemTitle,
            )
        }

        description?.let {
            // An empty styles array falls back to plain Text. Otherwise the pairs are spread as
            // varargs into BDStyledText.
            if (descriptionStyles.isEmpty()) {
                Text(
                    text = it,
                    color = contentColor,
                    style = BDTheme.typography.listItemBody,
                )
            } else {
                BDStyledText(
                    it,
                    *descriptionStyles,
                    style = BDTheme.typography.listItemBody,
                    color = contentColor,
                )
            }
        }

        // Details run with this Column's ColumnScope as receiver, so they get the same small
        // spacing as the title and description.
        details?.invoke(this)
    }
}

/*
 * Compose toolbars that lay out a full-width row reaching behind the status bar, holding an
 * optional navigation icon, a bold single-line title and optional trailing content. Toolbar and
 * ToolbarWithTitle both hand layout to ToolbarContainer and set LocalContentColor for their
 * children. The container's background comes from their contentColor argument, while
 * LocalContentColor comes from containerColor or color respectively.
 */
package se.soltador.design.components.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

/**
 * Minimum height of the row's content area, measured inside the status bar inset and the vertical
 * padding.
 */
val ToolbarHeight = 48.dp

@Composable
internal fun ToolbarContainer(
    modifier: Modifier,
    color: Color,
    content: @Composable RowScope.() -> Unit,
) {
    // Modifier order matters here. The background is applied before statusBarsPadding, so it also
    // fills the status bar area. heightIn comes last, so the 48dp minimum applies inside the
    // insets and padding. Total height is therefore the status bar inset, plus twice spacing.xs,
    // plus at least 48dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(color = color, shape = RectangleShape)
            .statusBarsPadding()
            .padding(vertical = BokaTheme.spacing.xs)
            .heightIn(min = ToolbarHeight),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        content()
    }
}

@Composable
fun Toolbar(
    title: String,
    navigationType: ToolbarNavigationType,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    containerColor: Color = BokaTheme.colors.foreground.primary,
    contentColor: Color = BokaTheme.colors.background.neutral,
    content: @Composable (() -> Unit)? = null,
) {
    ToolbarContainer(
        modifier = modifier,
        color = contentColor,
    ) {
        // The title text takes its color from LocalContentColor
        CompositionLocalProvider(LocalContentColor provides containerColor) {
            ToolbarNavigationIcon(
                navigationType = navigationType,
                onClick = onNavigationIconClick,
            )
            // Weight 1 gives the title all the width left over, which pushes any content to the
            // row's end and ellipsizes a long title rather than displacing that content.
            ToolbarTitle(
                title = title,
                modifier = Modifier.weight(1f),
            )
            content?.invoke()
        }
    }
}

@Composable
fun ToolbarWithTitle(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = BokaTheme.colors.foreground.primary,
    contentColor: Color = BokaTheme.colors.background.neutral,
    content: @Composable (() -> Unit)? = null,
) {
    ToolbarContainer(
        modifier = modifier,
        color = contentColor,
    ) {
        // The title text takes its color from LocalContentColor
        CompositionLocalProvider(LocalContentColor provides color) {
            ToolbarTitle(
                title = title,
                modifier = Modifier.weight(1f),
            )
            // Runs in the row scope, so whatever content emits becomes row children placed after
            // the title.
            content?.invoke()
        }
    }
}

@Composable
fun ToolbarTitle(
    title: String,
    modifier: Modifier,
) {
    val textStyle = BokaTheme.typography.text.xl
    Text(
        title,
        modifier = modifier,
        style = textStyle,
        fontWeight = FontWeight.Bold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

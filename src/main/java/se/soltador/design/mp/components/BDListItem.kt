package se.soltador.design.mp.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.components.BDListItem as ComponentsBDListItem

/**
 * The mp copy of the list item, with the parameter list its ListItemLambda replays; it draws
 * through the components BDListItem.
 */
@Composable
fun BDListItem(
    modifier: Modifier = Modifier,
    minHeight: Dp = BDTheme.size.listItemMinHeight,
    contentPadding: PaddingValues = PaddingValues(BDTheme.spacing.listItemPadding),
    shape: Shape? = null,
    enabled: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    elevation: Dp = BDTheme.elevation.listItem,
    leadingAlignment: Alignment.Vertical = Alignment.CenterVertically,
    trailingAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: (() -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    leadingSpacing: Dp = BDTheme.spacing.listItemGap,
    trailingContent: (@Composable () -> Unit)? = null,
    trailingSpacing: Dp = BDTheme.spacing.listItemGap,
    content: @Composable ColumnScope.() -> Unit,
) = ComponentsBDListItem(
    modifier, minHeight, contentPadding, shape, enabled, backgroundColor, elevation, leadingAlignment,
    trailingAlignment, onClick, leadingContent, leadingSpacing, trailingContent, trailingSpacing, content
)

/*
 * Lays out one list row: an optional leading slot, a main column that fills the remaining width,
 * and an optional trailing slot, all inside a single Row. The outer modifier chain runs in a fixed
 * order. It adds a shadow when a shape is given, a click handler when onClick is given, then the
 * minimum height, background, enabled alpha and finally the content padding. Because padding comes
 * last, it sits inside the shadowed and clickable area. The slot lambdas run only when non-null,
 * but their capped wrapping Rows are always emitted.
 */
package se.soltador.design.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BDTheme
import se.soltador.design.util.debouncedClickable
import se.soltador.design.util.withEnabledAlpha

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
) = Row(
    modifier = modifier
        .let {
            // Elevation only has an effect together with a shape; with a null shape no shadow is
            // drawn and the elevation argument is ignored.
            if (shape != null) it.shadow(elevation, shape) else it
        }
        .let {
            // Without onClick the row gets no click handling at all, so enabled then only changes
            // the alpha applied by withEnabledAlpha.
            if (onClick != null) it.debouncedClickable(onClick = onClick, enabled = enabled) else it
        }
        .heightIn(min = minHeight)
        .background(backgroundColor, RectangleShape)
        .withEnabledAlpha(enabled)
        .padding(contentPadding),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // Leading slot is capped in width so the main content keeps its space
    Row(
        modifier = Modifier
            .widthIn(max = 128.dp)
            .align(leadingAlignment),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer sits inside the null check, so an absent leading slot adds no gap before the
        // main column.
        if (leadingContent != null) {
            leadingContent()
            Spacer(Modifier.width(leadingSpacing))
        }
    }

    // weight(1f) measures this column after the two slots and gives it whatever width is left. For
    // example, with 300dp free after padding, a 48dp leading slot (content plus gap) and a 60dp
    // trailing slot leave 192dp here.
    Column(
        modifier = Modifier.weight(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )

    // Trailing slot is capped in width so the main content keeps its space
    Row(
        modifier = Modifier
            .widthIn(max = 200.dp)
            .align(trailingAlignment),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The spacer comes before the trailing content, mirroring the leading slot, so the gap
        // always falls between the main column and the slot.
        if (trailingContent != null) {
            Spacer(Modifier.width(trailingSpacing))
            trailingContent()
        }
    }
}

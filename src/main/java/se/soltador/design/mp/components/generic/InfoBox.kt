/*
 * Builds an information card by handing BDListItem a themed shape, elevation, padding and
 * background, the icon as leading content aligned by verticalAlignment, and a column of text.
 * Title, subtitle, label/value rows and any extra content are stacked in that order.
 */
package se.soltador.design.mp.components.generic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.mp.components.theme.BDTheme

/**
 * subtitle has no default, so every call must pass it, though null is accepted; each theme default
 * is read only when its argument is omitted.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String?,
    shape: Shape = BDTheme.shapes.infoBox,
    elevation: Dp = BDTheme.elevation.infoBox,
    padding: PaddingValues = PaddingValues(BDTheme.spacing.contentPadding),
    backgroundColor: Color = BDTheme.colors.infoBoxBackground,
    contentColor: Color = BDTheme.colors.infoBoxContent,
    @DrawableRes iconResId: Int = Icons.Shapes.infoBoxIcon,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    pairs: Array<Pair<String, String>?> = emptyArray(),
    content: @Composable (ColumnScope.() -> Unit)? = null
) = BDListItem(
    modifier = modifier,
    shape = shape,
    elevation = elevation,
    contentPadding = padding,
    backgroundColor = backgroundColor,
    leadingContent = {
        Icon(
            painter = painterResource(id = iconResId),
            contentDescription = null
        )
    },
    content = {
        // Texts, label/value rows and the optional extra content, all in the content color
        Column {
            // A null title or subtitle adds no line, so with both null the column starts with the
            // pairs.
            title?.let { Text(text = it, color = contentColor) }
            subtitle?.let { Text(text = it, color = contentColor) }
            // Null entries are dropped; each remaining pair is destructured into a row with the
            // label before the value, so arrayOf("A" to "1", null) yields one row.
            pairs.filterNotNull().forEach { (label, value) ->
                Row {
                    Text(text = label, color = contentColor)
                    Text(text = value, color = contentColor)
                }
            }
            // Extra content runs in the Column's scope, so it sits below the rows and is not
            // tinted by contentColor.
            content?.invoke(this)
        }
    },
    leadingAlignment = verticalAlignment
)

/*
 * Renders an informational card as a BDListItem with a leading image and a centred column holding
 * an optional title, description and extra content. Every visual property defaults to a BDTheme
 * value that callers may override. The description is drawn as plain body text unless styled parts
 * are given, in which case it goes through StyledText with those parts.
 */
package se.soltador.design.components.generic

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import se.soltador.app.prod.R
import se.soltador.design.components.BDListItem
import se.soltador.design.components.BDSpanStyle
import se.soltador.design.components.StyledText
import se.soltador.design.theme.BDTheme

/**
 * The description parameter has no default, so callers must pass it explicitly, even as null.
 * verticalAlignment becomes the leading-content alignment, and a null onClick is forwarded to
 * BDListItem unchanged.
 */
@Composable
fun InfoBox(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String?,
    onClick: (() -> Unit)? = null,
    shape: Shape = BDTheme.shapes.infoBox,
    elevation: Dp = BDTheme.elevation.infoBox,
    padding: PaddingValues = PaddingValues(BDTheme.spacing.contentPadding),
    backgroundColor: Color = BDTheme.colors.infoBoxBackground,
    textColor: Color = BDTheme.colors.infoBoxText,
    @DrawableRes iconRes: Int = R.drawable.ic_info_circle,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    styledDescriptionParts: Array<Pair<String, BDSpanStyle>> = emptyArray(),
    content: @Composable (ColumnScope.() -> Unit)? = null,
) {
    BDListItem(
        modifier = modifier,
        contentPadding = padding,
        shape = shape,
        backgroundColor = backgroundColor,
        elevation = elevation,
        leadingAlignment = verticalAlignment,
        onClick = onClick,
        leadingContent = { Image(painterResource(id = iconRes), contentDescription = null) },
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.itemGap),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Each of the three column parts is skipped when null, so a box with no title,
                // description or content shows only the icon.
                title?.let { Text(it, color = textColor, style = BDTheme.typography.title) }
                description?.let {
                    // The empty default array selects the plain Text path. Otherwise the spread
                    // operator passes each pair to StyledText as a separate vararg.
                    if (styledDescriptionParts.isEmpty()) {
                        Text(it, color = textColor, style = BDTheme.typography.body)
                    } else {
                        StyledText(
                            text = it,
                            args = *styledDescriptionParts,
                            style = BDTheme.typography.body,
                            color = textColor,
                        )
                    }
                }
                // Extra content runs with this Column's scope as receiver, so it gets the same
                // itemGap spacing and centring and always appears below the description.
                content?.invoke(this)
            }
        },
    )
}

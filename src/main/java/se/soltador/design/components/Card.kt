/*
 * Three card composables build their look the same way. Each makes a modifier chain that clips to
 * the shape and paints the background. It then lays the content in a padded Column with
 * LocalContentColor set to the theme's onSurface colour. Card and ClickableCard add a shadow and
 * an optional border, and ClickableCard then adds click handling. SkeletonCard drops the shadow
 * and ends its chain with skeleton(). Default padding, colour, shape and elevation come from
 * BokaTheme, so callers pass only what differs.
 */
package se.soltador.design.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.theme.BokaTheme

/**
 * A card component with elevation, shape and color defaults taken from the theme.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(BokaTheme.spacing.cardPadding),
    containerColor: Color = BokaTheme.colors.background.surface,
    shape: Shape = BokaTheme.shapes.card,
    elevation: Dp = BokaTheme.shadows.card,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    border: BorderStroke? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Shadow comes before clip, so the shadow falls outside the clipped area. Background comes
    // after clip, so the fill stays inside the shape.
    var cardModifier = modifier
        .shadow(
            elevation,
            shape
        )
        .clip(shape)
        .background(containerColor, shape)

    // The border goes after the background, so it is drawn over the fill along the same shape; a
    // null border adds nothing.
    if (border != null) {
        cardModifier = cardModifier.border(
            border.width,
            border.brush,
            shape
        )
    }

    // Padding is added last, so the background and border cover the whole card while content sits
    // inset. The provided content colour gives inner text and icons onSurface by default, whatever
    // containerColor is.
    Column(
        modifier = cardModifier
            .padding(contentPadding),
        content = {
            CompositionLocalProvider(
                value = LocalContentColor provides BokaTheme.colors.content.onSurface,
                content = { content() }
            )
        },
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
    )
}

/**
 * A clickable card that provides proper touch feedback
 */
@Composable
fun ClickableCard(
    onClick: () -> Unit,
    label: String?,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(BokaTheme.spacing.cardPadding),
    containerColor: Color = BokaTheme.colors.background.surface,
    shape: Shape = BokaTheme.shapes.card,
    elevation: Dp = BokaTheme.shadows.card,
    border: BorderStroke? = null,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    // This is the same chain as Card, but modifier has no default here, so every caller must pass
    // one.
    var cardModifier = modifier
        .shadow(
            elevation = elevation,
            shape = shape
        )
        .clip(shape)
        .background(containerColor, shape)

    if (border != null) {
        cardModifier = cardModifier.border(
            width = border.width,
            brush = border.brush,
            shape = shape
        )
    }
    // clickable follows clip, so its touch feedback stays inside the shape. It comes before
    // padding, so the padded area is also part of the touch target. The label is the accessibility
    // click label.
    cardModifier = cardModifier
        .clickable(
            onClickLabel = label,
            onClick = onClick
        )

    // Horizontal alignment is fixed to Start here, unlike Card, which takes it as a parameter.
    Column(
        modifier = cardModifier
            .padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        CompositionLocalProvider(
            value = LocalContentColor provides BokaTheme.colors.content.onSurface,
            content = { content() }
        )
    }
}

/**
 * A card drawn as a skeleton placeholder
 */
@Composable
fun SkeletonCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(BokaTheme.spacing.cardPadding),
    containerColor: Color = BokaTheme.colors.background.surface,
    shape: Shape = BokaTheme.shapes.card,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // This chain has no shadow or border, and skeleton() is applied after clip and background.
    val skeletonModifier = modifier
        .clip(shape)
        .background(containerColor, shape)
        .skeleton()
    // The content is still composed, so unless the modifier fixes a size, the placeholder takes
    // its content's size plus padding.
    Column(
        modifier = skeletonModifier.padding(contentPadding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        content = {
            CompositionLocalProvider(
                value = LocalContentColor provides BokaTheme.colors.content.onSurface,
                content = { content() }
            )
        }
    )
}

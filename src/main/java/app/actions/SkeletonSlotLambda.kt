/*
 * Top-level composable slot lambdas for reuse as content parameters: skeleton placeholders for
 * columns, icon tiles for boxes, a review loading row for lazy lists and a translucent gradient
 * page layer. Each value's receiver type fixes which slot it fits, so a ColumnScope skeleton
 * cannot be passed where BoxScope content is expected. The card and section skeleton variants have
 * identical bodies, so a change meant for both must be made in each.
 */
package app.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import se.soltador.app.common.ui.composeui.ui.PlaceComposeSkeletonItem
import se.soltador.app.screen.reviews.shared.ReviewLoading
import se.soltador.app.screen.rennenor.BackgroundGradientEnd
import se.soltador.app.screen.rennenor.BackgroundGradientStart
import se.soltador.design.icons.Icons
import se.soltador.design.mp.components.skeleton.SkeletonDivider
import se.soltador.design.mp.components.skeleton.SkeletonLine
import se.soltador.design.mp.components.skeleton.SkeletonShortLine
import se.soltador.design.mp.components.skeleton.SkeletonTitle
import se.soltador.design.theme.BokaTheme

/** List item content of the place skeleton. */
val placeSkeletonListItemContent: @Composable ColumnScope.() -> Unit = {
    PlaceComposeSkeletonItem()
}

/**
 * One line bar followed by a divider that separates it from the next placeholder row.
 */
val skeletonCardLineContent: @Composable ColumnScope.() -> Unit = {
    SkeletonLine()
    SkeletonDivider()
}

/**
 * A title-height bar instead of a line, closed by the same divider.
 */
val skeletonCardTitleContent: @Composable ColumnScope.() -> Unit = {
    SkeletonTitle()
    SkeletonDivider()
}

/**
 * Title, full line and short line stacked, then one divider, giving the outline of a multi-line
 * card.
 */
val skeletonCardFullContent: @Composable ColumnScope.() -> Unit = {
    SkeletonTitle()
    SkeletonLine()
    SkeletonShortLine()
    SkeletonDivider()
}

val skeletonSectionLineContent: @Composable ColumnScope.() -> Unit = {
    SkeletonLine()
    SkeletonDivider()
}

val skeletonSectionTitleContent: @Composable ColumnScope.() -> Unit = {
    SkeletonTitle()
    SkeletonDivider()
}

val skeletonSectionFullContent: @Composable ColumnScope.() -> Unit = {
    SkeletonTitle()
    SkeletonLine()
    SkeletonShortLine()
    SkeletonDivider()
}

/**
 * matchParentSize lets the enclosing box set the tile size; background comes before padding, so
 * the subtle fill covers the whole tile while the glyph is inset by medium spacing.
 */
val basePlaceScreenItemIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(Icons.Ui.placeItem),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(BokaTheme.colors.background.subtle)
            .padding(BokaTheme.spacing.medium),
        tint = BokaTheme.colors.foreground.primary
    )
}

/**
 * Same tile as basePlaceScreenItemIcon, with the booking calendar glyph.
 */
val basePlaceScreenItemCalendarIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(Icons.Calendar.booking),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(BokaTheme.colors.background.subtle)
            .padding(BokaTheme.spacing.medium),
        tint = BokaTheme.colors.foreground.primary
    )
}

/**
 * Same tile again, showing the gift card glyph.
 */
val giftCardIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(Icons.Payment.giftCard),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(BokaTheme.colors.background.subtle)
            .padding(BokaTheme.spacing.medium),
        tint = BokaTheme.colors.foreground.primary
    )
}

/**
 * Unlike the other tiles, this one uses the highlight background and the secondary tint.
 */
val purchasedBundleIcon: @Composable BoxScope.() -> Unit = {
    Icon(
        painter = painterResource(Icons.Payment.bundle),
        contentDescription = null,
        modifier = Modifier
            .matchParentSize()
            .background(BokaTheme.colors.background.highlight)
            .padding(BokaTheme.spacing.medium),
        tint = BokaTheme.colors.foreground.secondary
    )
}

/**
 * The LazyItemScope receiver limits this to item content inside a lazy list.
 */
val reviewLoadingItem: @Composable LazyItemScope.() -> Unit = {
    ReviewLoading()
}

/** Full-size, semi-transparent gradient layer. */
val renneNorGradientPage: @Composable (Int) -> Unit = {
    Spacer(
        Modifier
            .fillMaxSize()
            .alpha(0.7f)
            .background(Brush.verticalGradient(listOf(BackgroundGradientStart, BackgroundGradientEnd)))
    )
}

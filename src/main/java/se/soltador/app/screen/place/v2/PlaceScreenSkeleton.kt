/*
 * Draws loading placeholders for the place screen. PlaceScreenSkeleton lays out, top to bottom, a
 * block as tall as the image gallery, a title row, a subtitle bar and a band, then hands the rest
 * to PlaceHeaderSkeleton. ChipRowSkeleton is a separate row of chip placeholders. Most shapes use
 * the theme's skeleton base color, and the shimmer comes from the shimmerBackground modifier.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.place.v2.ui.PlaceImageGalleryHeight
import se.soltador.design.components.skeleton.BokaSkeleton
import se.soltador.design.components.skeleton.BokaSkeletonBox
import se.soltador.design.components.skeleton.BokaSkeletonIcon
import se.soltador.design.mp.components.scaffold.shimmerBackground
import se.soltador.design.theme.BokaTheme

/**
 * Height of the optional image block that PlaceHeaderSkeleton draws only when showImagePlaceholder
 * is true.
 */
val ImagePlaceholderHeight: Dp = 100.dp
/**
 * Height of the last, always shown content block in PlaceHeaderSkeleton.
 */
val ContentPlaceholderHeight: Dp = 200.dp

@Composable
fun PlaceScreenSkeleton(
    showImagePlaceholder: Boolean
) {
    // Read once so the shapes in this layout share one color.
    val placeholderColor = BokaTheme.colors.skeleton.base

    Column(
        modifier = Modifier
            .fillMaxSize()
            .shimmerBackground()
    ) {
        // Uses the gallery's own height constant, so this block matches the image gallery it
        // stands for.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(PlaceImageGalleryHeight)
                .background(placeholderColor)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BokaTheme.spacing.medium)
                .padding(top = BokaTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the two text bars the width the icon leaves over, while the icon
            // keeps its own size at the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small)
            ) {
                BokaSkeleton(
                    height = 20.dp,
                    width = 200.dp,
                    color = placeholderColor
                )
                BokaSkeleton(
                    height = 16.dp,
                    width = 184.dp,
                    color = placeholderColor
                )
            }

            BokaSkeletonIcon(color = placeholderColor)
        }

        BokaSkeleton(
            height = 16.dp,
            width = 200.dp,
            color = placeholderColor,
            mod = Modifier.padding(horizontal = BokaTheme.spacing.medium)
        )

        // Padding comes before height, so the 54dp colored band starts below a medium top gap
        // rather than including it.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BokaTheme.spacing.medium)
                .height(54.dp)
                .background(placeholderColor)
        )

        // Fills the rest of the column; the image flag is passed through unchanged.
        PlaceHeaderSkeleton(
            showImagePlaceholder = showImagePlaceholder,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.medium)
        )
    }
}

/**
 * Row of [count] equally wide shimmering chip placeholders.
 */
@Composable
fun ChipRowSkeleton(count: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(BokaTheme.colors.background.secondary),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each chip has weight 1f, so the row's width is split evenly, e.g. a count of 4 gives
        // each chip a quarter before its horizontal padding. A count of zero or less draws an
        // empty row.
        repeat(count) {
            // clip follows padding and height, so the circle shape applies to the 8dp tall inner
            // area. This gives a pill with fully rounded ends, and both the color and the shimmer
            // are drawn inside it.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = BokaTheme.spacing.large)
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(BokaTheme.colors.neutral.light)
                    .shimmerBackground()
            )
        }
    }
}

/**
 * Placeholder for the place header: optional image, title lines and a content block.
 */
@Composable
fun PlaceHeaderSkeleton(showImagePlaceholder: Boolean, modifier: Modifier = Modifier) {
    val placeholderColor = BokaTheme.colors.skeleton.base

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        // The Column already spaces items by the medium spacing, so with the image shown the gap
        // after it is medium + large + medium rather than just medium.
        if (showImagePlaceholder) {
            BokaSkeletonBox(
                placeholderColor,
                Modifier
                    .fillMaxWidth()
                    .height(ImagePlaceholderHeight),
                null
            )
            Spacer(modifier = Modifier.height(BokaTheme.spacing.large))
        }

        // The drawn width comes from the modifier: two thirds of the available width.
        BokaSkeleton(
            height = 48.dp,
            width = Dp.d,
            mod = Modifier.fillMaxWidth(fraction = 0.67f)
        )

        BokaSkeleton(
            height = 64.dp,
            width = Dp.d,
            mod = Modifier
                .fillMaxWidth()
                .background(placeholderColor)
        )

        BokaSkeletonBox(
            placeholderColor,
            Modifier
                .fillMaxWidth()
                .height(ContentPlaceholderHeight),
            null
        )
    }
}

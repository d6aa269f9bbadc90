/*
 * Draws grey placeholder layouts for the place details screen while data loads.
 * PlaceHeaderSkeleton stacks several blocks inside one Column that carries the shimmer: an
 * optional gallery block, a title row with two text bars and a logo placeholder, a subtitle bar
 * and a full-width strip. It then embeds PlaceScreenSkeleton for the body and passes isLoading =
 * false, so each body block gets no skeleton() of its own. When PlaceScreenSkeleton is used
 * directly, isLoading decides block by block whether the shimmer is applied. SkeletonRow draws a
 * row of equal-width rounded bars.
 */
package se.soltador.app.screen.place.details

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.soltador.app.screen.place.details.ui.GalleryHeight
import se.soltador.design.components.avatar.MerchantLogoPlaceholder
import se.soltador.design.components.avatar.MerchantLogoSize
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.theme.BokaTheme

/**
 * Heights of the first and last body blocks; the small one is drawn only in compact mode.
 */
private val SmallSkeletonHeight = 100.dp
private val LargeSkeletonHeight = 200.dp

/**
 * With isCompact, spacedBy also puts contentPadding on both sides of the itemGap spacer, so the
 * first two blocks end up contentPadding + itemGap + contentPadding apart.
 */
@Composable
internal fun PlaceScreenSkeleton(
    isCompact: Boolean,
    isLoading: Boolean,
    modifier: Modifier,
    placeInfoColor: Color = BokaTheme.colors.surface.surfaceL4,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.contentPadding),
        horizontalAlignment = Alignment.Start,
    ) {

        if (isCompact) {
            Skeleton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(SmallSkeletonHeight)
                    .run {
                        // Without loading, the receiver modifier is returned unchanged, so the
                        // block keeps its size and colour but gets no skeleton() modifier.
                        if (isLoading) {
                            skeleton()
                        } else {
                            this
                        }
                    },
                color = placeInfoColor,
            )

            Spacer(modifier = Modifier.height(BokaTheme.spacing.itemGap))
        }

        // fillMaxWidth(0.67f) limits this bar to about two-thirds of the Column's width, e.g.
        // about 201 dp in a 300 dp column.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth(0.67f)
                .run {
                    if (isLoading) {
                        skeleton()
                    } else {
                        this
                    }
                },
            height = 48.dp,
            width = Dp.Infinity,
            color = placeInfoColor,
        )

        // The background is painted before skeleton() is added, and the same colour is also passed
        // to SkeletonBox.
        SkeletonBox(
            modifier = Modifier
                .fillMaxWidth()
                .background(placeInfoColor, shape = RectangleShape)
                .run {
                    if (isLoading) {
                        skeleton()
                    } else {
                        this
                    }
                },
            height = 64.dp,
            width = Dp.Infinity,
            color = placeInfoColor,
        )

        Skeleton(
            modifier = Modifier
                .fillMaxWidth()
                .height(LargeSkeletonHeight)
                .run {
                    if (isLoading) {
                        skeleton()
                    } else {
                        this
                    }
                },
            color = placeInfoColor,
        )
    }
}

@Composable
fun PlaceHeaderSkeleton(
    isCompact: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // One colour is shared by every header placeholder and handed down to the body skeleton, so
    // all blocks match.
    val color = BokaTheme.colors.surface.surfaceL4

    // The shimmer is applied to the whole header at once.
    Column(
        modifier = modifier.skeleton(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The gallery placeholder is GalleryHeight tall and appears only in compact layouts.
        if (isCompact) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(GalleryHeight)
                    .background(color, shape = RectangleShape),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = BokaTheme.spacing.contentPadding)
                .padding(top = BokaTheme.spacing.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text bars all the width the logo leaves free, which pushes the
            // logo to the end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.textGap),
                horizontalAlignment = Alignment.Start,
            ) {
                SkeletonBox(
                    width = 200.dp,
                    height = 20.dp,
                    color = color,
                )

                SkeletonBox(
                    width = 184.dp,
                    height = 16.dp,
                    color = color,
                )
            }

            MerchantLogoPlaceholder(
                size = MerchantLogoSize.M,
                color = color,
            )
        }

        SkeletonBox(
            modifier = Modifier.padding(horizontal = BokaTheme.spacing.contentPadding),
            width = 200.dp,
            height = 16.dp,
            color = color,
        )

        // Padding comes before height and background, so the top gap stays uncoloured and the
        // painted strip is exactly 54 dp.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = BokaTheme.spacing.contentPadding)
                .height(54.dp)
                .background(color, shape = RectangleShape),
        )

        // The header Column already applies skeleton(), so the body is drawn with isLoading =
        // false and gets no second skeleton() inside it.
        PlaceScreenSkeleton(
            modifier = Modifier
                .fillMaxSize()
                .padding(BokaTheme.spacing.contentPadding),
            isCompact = isCompact,
            isLoading = false,
            placeInfoColor = color,
        )
    }
}

/**
 * Each of the count bars gets an equal share of the row's width; a count of 0 leaves only the
 * row's background.
 */
@Composable
fun SkeletonRow(
    count: Int,
    modifier: Modifier,
) {
    Row(
        modifier = modifier.background(BokaTheme.colors.background.surface, shape = RectangleShape),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        repeat(count) {
            // Padding comes before clip, so itemGap stays outside the bar on each side. The 8 dp
            // height is then clipped to a circle shape, which gives the bar fully rounded ends.
            // For example, count = 3 in a 300 dp row gives each slot 100 dp, and the painted bar
            // is 100 dp minus two itemGaps.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = BokaTheme.spacing.itemGap)
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(BokaTheme.colors.surface.surfaceL3, shape = RectangleShape)
                    .skeleton(),
            )
        }
    }
}

/*
 * Draws grey placeholder layouts for loading states in Compose, all sized and coloured from
 * BDTheme. SkeletonCard is the core: a row with an optional square block in a given shape,
 * followed by a column of two or three bars. RoundedSkeletonCard, ThemedSkeleton and PlainSkeleton
 * differ only in the leading shape they pass, and SkeletonColumn frames any of them on a shadowed
 * surface, as SkeletonSections does three times. Bars come from PulsatingSkeleton, which scales a
 * width over time and hands it to SkeletonBox, a content-less Spacer that only paints its colour.
 */
package se.soltador.design.mp.components.skeleton

import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import kotlin.random.Random
import se.soltador.design.mp.components.theme.BDTheme

@Composable
fun SkeletonCard(
    modifier: Modifier,
    shape: Shape? = null,
    compact: Boolean
) {

    Row(
        modifier = modifier.padding(vertical = BDTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        
        // A null shape, as PlainSkeleton passes, leaves out the leading block, so the bars start
        // at the row's left edge.
        shape?.let {
            SkeletonBlock(size = BDTheme.size.large, shape = it)
        }
        Column {
            PulsatingSkeleton(
                modifier = Modifier.fillMaxWidth(1f),
                color = BDTheme.colors.skeletonAccent,
                height = BDTheme.size.medium,
            )
            // The 150dp base width is multiplied by the pulsing scale; at a scale of 1.05 this bar
            // is 157.5dp wide.
            PulsatingSkeleton(
                modifier = Modifier
                    .padding(top = BDTheme.spacing.medium),
                color = BDTheme.colors.skeleton,
                height = BDTheme.size.small,
                width = 150.dp,
            )

            // Compact mode drops this third, shorter bar, so the card is one bar shorter.
            if (!compact) {
                PulsatingSkeleton(
                    modifier = Modifier
                        .padding(top = BDTheme.spacing.medium),
                    color = BDTheme.colors.skeleton,
                    height = BDTheme.size.small,
                    width = 125.dp,
                )
            }
        }
    }
}

@Composable
fun RoundedSkeletonCard(modifier: Modifier = Modifier) {
    SkeletonCard(
        modifier,
        shape = CircleShape,
        compact = false,
    )
}

@Composable
fun SkeletonColumn(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(
        BDTheme.spacing.large,
    ),
    shape: Shape = BDTheme.shapes.card,
    spacing: Dp = BDTheme.elevation.low,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes last in the chain, so the surface colour and shadow extend under it and only
    // the content is inset; the spacing parameter is used as the shadow elevation.
    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .shadow(spacing, shape)
                .background(
                    color = BDTheme.colors.surface,
                    shape = RectangleShape,
                ).padding(padding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
        content = content,
    )
}

@Composable
fun SkeletonSections(modifier: Modifier = Modifier) {
    // Lays out three framed samples, with a leading circle, a card-shaped block and no block,
    // separated by the xlarge spacing.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xlarge),
        horizontalAlignment = Alignment.Start,
    ) {
        SkeletonColumn {
            RoundedSkeletonCard()
        }
        SkeletonColumn {
            ThemedSkeleton()
        }
        SkeletonColumn {
            PlainSkeleton()
        }
    }
}

@Composable
fun SkeletonBlock(
    modifier: Modifier = Modifier,
    size: Dp,
    shape: Shape,
) {
    // The end padding keeps a small gap between the block and the bars in SkeletonCard, and size
    // makes the block square.
    SkeletonBox(
        modifier =
            modifier
                .padding(end = BDTheme.spacing.small)
                .size(size),
        shape = shape,
    )
}

@Composable
fun ThemedSkeleton(
    modifier: Modifier = Modifier,
    compact: Boolean = false,
) {
    SkeletonCard(modifier, shape = BDTheme.shapes.card, compact = compact)
}

@Composable
fun PlainSkeleton(modifier: Modifier = Modifier) {
    SkeletonCard(modifier, compact = false)
}

@Composable
fun SkeletonBox(
    modifier: Modifier,
    shape: Shape = BDTheme.shapes.card,
    color: Color = BDTheme.colors.skeleton,
    height: Dp = BDTheme.size.medium,
    width: Dp = BDTheme.spacing.huge,
) {
    // A Spacer draws nothing of its own, so its size comes only from the height and width here,
    // and the background fills exactly that area.
    Spacer(
        modifier
            .background(
                color = color,
                shape,
            ).height(height)
            .width(width),
    )
}

@Composable
fun PulsatingSkeleton(
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.skeletonAccent,
    height: Dp = BDTheme.size.medium,
    width: Dp = BDTheme.spacing.huge,
) {
    val transition = rememberInfiniteTransition(label = "pulsating logo")

    // Scale range and duration are picked at random once per skeleton.
    val startScale =
        remember {
            // Starting above 1 and ending below 1 makes the bar swing around its nominal width;
            // because the values are remembered they stay fixed across recompositions, so the
            // transition's endpoints never change mid-animation.
            mutableFloatStateOf(Random.nextDouble(1.0, 1.1).toFloat())
        }

    val endScale =
        remember {
            mutableFloatStateOf(Random.nextDouble(0.9, 1.0).toFloat())
        }

    val duration =
        remember {
            mutableIntStateOf(Random.nextInt(750, 1000))
        }

    // With start 1.05, end 0.95 and duration 800, the scale moves from 1.05 to 0.95 over 800ms and
    // then reverses, forever; a 150dp bar swings between 157.5dp and 142.5dp.
    val animScale by transition.animateFloat(
        initialValue = startScale.floatValue,
        targetValue = endScale.floatValue,
        animationSpec =
            infiniteRepeatable(
                animation =
                    tween(
                        duration.intValue,
                        easing = EaseInOut,
                    ),
                repeatMode = RepeatMode.Reverse,
            ),
        label = "pulsating logo alpha",
    )

    SkeletonBox(
        modifier,
        color = color,
        height = height,
        width = animScale * width,
    )
}

@Composable
fun PulsatingSkeletonBox(
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.skeleton,
    height: Dp = BDTheme.size.large,
) {
    // Uses the plainer skeleton colour and a taller default height than PulsatingSkeleton's own
    // defaults, and asks for the full available width.
    PulsatingSkeleton(
        modifier.fillMaxWidth(1f),
        color,
        height = height,
    )
}

/**
 * Placeholder card: the content only gives the block its size and is covered by the skeleton
 * colour, inside contentPadding.
 */
@Composable
fun BDSkeletonCard(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(BDTheme.spacing.medium),
    content: @Composable () -> Unit,
) {
    // The colour is read here during composition because the drawing lambda below cannot read
    // theme values itself.
    val color = BDTheme.colors.skeleton
    Box(modifier.padding(contentPadding)) {
        // drawContent is never called, so only the clipped rectangle is painted and the content's
        // own pixels never appear; the content still takes part in layout and so sets the size.
        Box(Modifier.clip(BDTheme.shapes.skeleton).drawWithContent { drawRect(color) }) { content() }
    }
}

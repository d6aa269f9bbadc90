package se.soltador.design.components.skeleton

import androidx.compose.animation.core.Ease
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import se.soltador.design.theme.BDTheme

/**
 * Empty background composable that uses [shape], [color], [height], [width] and
 * a given [modifier]. [height] and [width] set the size of the [Spacer]. If you only want to control width or height [Modifier.width] or
 * [Modifier.height] can also be given via the [modifier] parameter.
 */
@Composable
fun SkeletonBackground(
    modifier: Modifier,
    shape: Shape = BDTheme.shapes.large,
    color: Color = BDTheme.colors.skeletonPulse,
    height: Dp = BDTheme.size.medium,
    width: Dp = BDTheme.spacing.huge
) {
    // The caller's modifier comes first, so any size it sets constrains the height and width
    // below. A fillMaxWidth or width in the modifier takes precedence over these parameters.
    Spacer(modifier = modifier
        .background(color, shape = shape)
        .height(height)
        .width(width))
}

/**
 * Pulsating skeleton [Shape]. Only allows control of [color], [height], [width] and modifier. It has preset animation values;
 * the width pulses by a random factor at a random speed.
 *
 * @param color The color of the skeleton.
 * @param height The height of the skeleton.
 * @param width The base width of the skeleton.
 */
@Composable
fun SkeletonPulse(
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.skeleton,
    height: Dp = BDTheme.size.medium,
    width: Dp = BDTheme.spacing.huge
) {
    val transition = rememberInfiniteTransition(label = "pulsating logo")
    // Each pulse draws its own start factor, end factor and speed, so skeletons on screen fall out
    // of step; remember keeps them fixed across recompositions. Start factor is in [1.0, 1.1).
    val alphaFrom = remember { mutableFloatStateOf(kotlin.random.Random.nextDouble(1.0, 1.1).toFloat()) }
    // End factor is in [0.9, 1.0), so the width always swings across the base width. For a 150.dp
    // base, that is roughly 135 to 165 dp.
    val alphaTo = remember { mutableFloatStateOf(Random.nextDouble(0.9, 1.0).toFloat()) }
    // Duration is in [750, 1000) ms; the upper bound of nextInt is exclusive.
    val durationMs = remember { mutableIntStateOf(Random.nextInt(750, 1000)) }

    // Reverse makes each cycle run back from end to start, so the width never jumps. The animated
    // value scales width, not transparency.
    val alpha by transition.animateFloat(
        initialValue = alphaFrom.floatValue,
        targetValue = alphaTo.floatValue,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMs.intValue,
                easing = Ease
            ),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulsating logo alpha"
    )

    // Only the width is animated; height and color pass through unchanged.
    SkeletonBackground(
        modifier = modifier,
        color = color,
        height = height,
        width = width * alpha
    )
}

/**
 * Pulsating standard skeleton used in most cases. Allows control of modifier and [color] and [height].
 *
 * @param color The color of the skeleton.
 * @param height The height of the skeleton. Defaults to [BDTheme].[size].[l].
 */
@Composable
fun SkeletonPulseDefault(
    modifier: Modifier = Modifier,
    color: Color = BDTheme.colors.skeletonPulse,
    height: Dp = BDTheme.size.large
) {
    // fillMaxWidth is applied after the caller's modifier. It fills whatever width remains once
    // that modifier's own constraints are applied.
    SkeletonPulse(modifier = modifier
        .fillMaxWidth(), color = color, height = height)
}

/**
 * Small header skeleton use for headers inside a [SkeletonContainer].
 *
 */
@Composable
fun SkeletonLine() {
    SkeletonBackground(
        modifier = Modifier.fillMaxWidth(),
        shape = BDTheme.shapes.medium,
        height = BDTheme.size.medium,
        color = BDTheme.colors.skeletonPulse
    )
}

/**
 * Use this wrapper composable for proper placement the inifinite skeleton loader. Takes contents for body of the skeleton
 * loader. Pretty much equivalent of a [Card] composable but also taking modifier.
 *
 * @param content Contents of skeleton body.
 * @param padding Defaults to all from BDTheme.spacing.large. Must also accept padding values 0, since padding can be set by content
 * @param shape
 * @param elevation
 * @param verticalArrangement
 */
@Composable
fun SkeletonContainer(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(all = BDTheme.spacing.large),
    shape: Shape = BDTheme.shapes.large,
    elevation: Dp = BDTheme.elevation.elevationSmall,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    content: @Composable ColumnScope.() -> Unit
) {
    // shadow clips later drawing to the shape when elevation is above zero, so the rectangular
    // background takes that shape. Padding comes last, so it falls inside the background.
    return Column(modifier = modifier
        .fillMaxWidth()
        .shadow(elevation = elevation, shape = shape)
        .background(BDTheme.colors.surface, shape = RectangleShape)
        .padding(padding),
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start,
        content = content)
}

/**
 * Small skeleton wrapped in a [Box] component. Could represent a button.
 * Height set to [BDTheme.size.medium], width and color use the [SkeletonPulse] defaults.
 */
@Composable
fun SkeletonBox(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
    ) {
        // The vertical padding sits outside the pulse's own height, so the box is taller than the
        // drawn bar.
        SkeletonPulse(
            modifier = Modifier
                .padding(vertical = BDTheme.spacing.extraSmall),
            height = BDTheme.size.medium
        )
    }
}

/**
 * Simulates placement of footer buttons in a card.
 */
@Composable
fun SkeletonFooterRow() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium, Alignment.Start),
        verticalAlignment = Alignment.Top
    ) {
        // Together with spacedBy, each edge gets spacing b plus spacing d before the first box and
        // after the last.
        Spacer(modifier = Modifier.width(BDTheme.spacing.extraSmall))
        SkeletonBox()
        SkeletonBox()
        SkeletonBox()
        Spacer(modifier = Modifier.width(BDTheme.spacing.extraSmall))
    }
}

/**
 * Small square skeleton header icon. Default size set to [BDTheme.size.icon] with end padding set to [BDTheme.spacing.medium]
 *
 * @param height The size of the skeleton. Defaults to [BDTheme.size.icon].
 * @param shape The shape of the skeleton. Defaults to [BDTheme.shapes.medium].
 */
@Composable
fun SkeletonBar(
    modifier: Modifier = Modifier,
    height: Dp = BDTheme.size.icon,
    shape: Shape = BDTheme.shapes.medium
) {
    // Padding comes before size, so the drawn square is height by height with an undrawn gap at
    // the end. The default height and width of the background are then bounded by this size.
    SkeletonBackground(
        modifier = modifier
            .padding(end = BDTheme.spacing.medium)
            .size(height),
        shape = shape
    )
}

/**
 * Skeleton loader that simulates a list item with an optional header bar and text lines using placeholder animations.
 *
 * @param headerShape The shape of the header bar, no header bar if left unspecified (null). Defaults to null.
 * @param singleLine If true displays a the loader containing a header bar and a single descriptive sublte text. Defaults to
 * false.
 */
@Composable
fun SkeletonListItem(modifier: Modifier = Modifier, headerShape: Shape? = null, singleLine: Boolean = false) {
    return Row(
        modifier = modifier
            .padding(vertical = BDTheme.spacing.extraSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Without a header shape, the text lines start flush at the row's start.
        if (headerShape != null) {
            SkeletonBar(height = BDTheme.size.large, shape = headerShape)
        }
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            // The first line fills the width left after the optional header bar.
            SkeletonPulse(
                modifier = Modifier.fillMaxWidth(),
                color = BDTheme.colors.skeleton, height = BDTheme.size.medium)
            SkeletonPulse(
                modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
                color = BDTheme.colors.skeletonPulse, height = BDTheme.size.small, width = 150.dp
            )
            // singleLine drops only this last, shortest subline.
            if (!singleLine) {
                SkeletonPulse(
                    modifier = Modifier.padding(top = BDTheme.spacing.extraSmall),
                    color = BDTheme.colors.skeletonPulse, height = BDTheme.size.small, width = 125.dp
                )
            }
        }
    }
}

/**
 * Skeleton loader that simulates a list item with a header bar and text lines using
 * placeholder animations with default shaping settings used in a card layout.
 *
 * @param singleLine Determine to show one or two sublines
 */
@Composable
fun SkeletonCardDefault(modifier: Modifier = Modifier, singleLine: Boolean = false) {
    return SkeletonListItem(
        modifier = modifier, headerShape = BDTheme.shapes.large, singleLine = singleLine)
}

/**
 * Skeleton list item with a circular header bar.
 */
@Composable
fun SkeletonCard(modifier: Modifier = Modifier, singleLine: Boolean = false) {
    return SkeletonListItem(
        modifier = modifier, headerShape = CircleShape, singleLine = singleLine)
}

/**
 * Skeleton loader that simulates a list item without header bar, with text lines using
 * placeholder animations with default settings.
 *
 */
@Composable
fun SkeletonDefaultItem(modifier: Modifier = Modifier, singleLine: Boolean = false) {
    return SkeletonListItem(modifier = modifier, singleLine = singleLine)
}

/**
 * Skeleton loader that simulates a column container with contents for usage in a skeleton page. Meant for
 * displaying 2 [SkeletonListItem] usually preceded with [SkeletonLine].
 *
 * @param content Content of the column defining the structure
 * @receiver [ColumnScope] parent.
 */
@Composable
fun SkeletonSection(
    content: @Composable ColumnScope.() -> Unit) {
    // Horizontal, top and bottom padding are applied in turn, giving spacing e on three sides and
    // spacing d at the bottom.
    return Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BDTheme.spacing.large)
        .padding(top = BDTheme.spacing.large)
        .padding(bottom = BDTheme.spacing.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content)
}

/**
 * Skeleton loader that simulates an entire page of the [Card] layout.
 * Three [SkeletonContainer] stacked on top of each other with a default spacing between with different contents.
 */
@Composable
fun SkeletonPage(modifier: Modifier = Modifier) {
    return Column(modifier = modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraLarge),
        horizontalAlignment = Alignment.Start) {
        SkeletonContainer {
            SkeletonBar()
            SkeletonLine()
            SkeletonListItem(singleLine = true)
            SkeletonFooterRow()
        }
        SkeletonContainer {
            SkeletonBar()
            SkeletonLine()
            SkeletonListItem(singleLine = true)
            SkeletonListItem(singleLine = false)
            SkeletonFooterRow()
        }
        SkeletonContainer {
            SkeletonBar()
            SkeletonLine()
            SkeletonFooterRow()
            SkeletonFooterRow()
        }
    }
}

/**
 * Skeleton loader that simulates an entire page of the [Column] layout.
 * Three [SkeletonSection] stacked on top of each other with a default spacing between with different contents.
 *
 */
@Composable
fun SkeletonTextColumn() {
    return Column(modifier = Modifier
        .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.extraLarge), horizontalAlignment = Alignment.Start) {
        SkeletonSection {
            SkeletonLine()
            SkeletonListItem(singleLine = true)
            SkeletonFooterRow()
        }
        SkeletonSection {
            SkeletonLine()
            SkeletonListItem(singleLine = true)
        }
        SkeletonSection {
            SkeletonLine()
            SkeletonListItem(singleLine = true)
            SkeletonListItem(singleLine = false)
            SkeletonFooterRow()
        }
    }
}

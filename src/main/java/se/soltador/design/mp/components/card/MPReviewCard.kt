/*
 * Compose UI for review cards: a plain card showing review text above a title, an expandable card
 * that wraps AuthoredReviewCard, a thin vertical divider, and a text block that reports whether it
 * runs past three lines. ReviewText records its placed width, measures the text at that width, and
 * reports whether a read-more toggle is needed each time the line count changes.
 * ExpandableReviewCard keeps two overflow flags and passes them down as state objects, and it
 * enlarges its bottom padding when either flag is set.
 */
package se.soltador.design.mp.components.card

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card
import se.soltador.design.theme.BokaTheme

@Composable
fun ReviewCard(
    text: String,
    title: String,
    expanded: Boolean,
    onReadMore: (Boolean) -> Unit,
    modifier: Modifier
) {
    // ReviewCard passes onReadMore straight to ReviewText, so the caller gets true only while the
    // text is collapsed and longer than three lines.
    Card(
        modifier = modifier,
        containerColor = BokaTheme.colors.background.highlight,
        contentPadding = PaddingValues(BokaTheme.spacing.large),
        elevation = 0.dp,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)
    ) {
        ReviewText(
            text = text,
            expanded = expanded,
            onReadMoreVisible = onReadMore,
        )
        Text(text = title)
    }
}

@Composable
fun ExpandableReviewCard(
    presentable: AuthoredReviewPresentable,
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onReviewExpanded: () -> Unit,
    onTargetClick: (() -> Unit)?,
) {
    // The body and the reply each have their own flag, passed as state objects so
    // AuthoredReviewCard can write them, and the toggle counts as shown if either is true.
    val showReadMoreToggleForBodyState = remember { mutableStateOf(false) }
    val showReadMoreToggleForReplyState = remember { mutableStateOf(false) }

    val showReadMoreToggle = showReadMoreToggleForBodyState.value || showReadMoreToggleForReplyState.value
    // Bottom padding grows from medium to large spacing whenever either overflow flag is true.
    Card(
        modifier = modifier,
        containerColor = BokaTheme.colors.background.surface,
        contentPadding = PaddingValues(
            top = BokaTheme.spacing.medium,
            bottom = if (showReadMoreToggle) BokaTheme.spacing.large else BokaTheme.spacing.medium
        ),
        elevation = 0.dp,
    ) {
        AuthoredReviewCard(
            review = presentable,
            expanded = expanded,
            // Extra bottom padding is reserved while a read-more toggle is shown.
            showReadMoreToggle = showReadMoreToggle,

            onReadMoreClick = onReviewExpanded,
            onTargetClick = onTargetClick,
            bodyOverflowState = showReadMoreToggleForBodyState,
            replyOverflowState = showReadMoreToggleForReplyState
        )
    }
}

@Composable
fun ReviewDivider(
    modifier: Modifier
) {
    val color = BokaTheme.colors.border.regular
    // The draw lambda is remembered with color as its key, so a new lambda is made only when the
    // border color changes.
    val drawBlock = remember<DrawScope.() -> Unit>(color) {
        {
            // Draws a vertical line through the horizontal center, which sits 8 dp from the left
            // edge of the 16 dp wide canvas.
            drawLine(
                color = color,
                start = Offset(size.width / 2, 0f),
                end = Offset(size.width / 2, size.height)
            )
        }
    }

    Canvas(
        modifier = modifier.size(width = 16.dp, height = 53.dp),
        onDraw = drawBlock
    )
}

@Composable
fun ReviewText(
    text: String,
    expanded: Boolean,
    onReadMoreVisible: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Before the first placement the width is 0, so the first count is measured with a zero max
    // width and is replaced once onPlaced stores the real width.
    val width = remember { mutableIntStateOf(0) }
    val lineCount = measureLineCount(width.intValue, text)
    // Captures the placed width so the line count can be measured against it.
    val widthIntValueSetter = remember<(LayoutCoordinates) -> Unit> {
        { coordinates -> width.intValue = coordinates.size.width }
    }
    Box(modifier = modifier.onPlaced(widthIntValueSetter)) {
        Text(
            modifier = Modifier.animateContentSize(),
            text = text,
            color = BokaTheme.colors.text.primary,
            maxLines = if (expanded) Int.MAX_VALUE else 3,
            overflow = TextOverflow.Ellipsis,
            style = BokaTheme.typography.body.regular
        )
    }

    // The effect is keyed only on lineCount, so it reruns when the count changes, not when
    // expanded changes by itself. For example, five collapsed lines report true.
    LaunchedEffect(key1 = lineCount) {
        onReadMoreVisible(!expanded && lineCount > 3)
    }
}

/**
 * Returns the amount of lines that the Text takes.
 */
@Composable
fun measureLineCount(width: Int, string: String): Int {
    // The measurement uses the same body style as the displayed Text so the counts match, and only
    // the width is bounded.
    val measurer = rememberTextMeasurer()
    return measurer.measure(
        text = string,
        style = BokaTheme.typography.body.regular,
        constraints = Constraints(maxWidth = width)
    ).lineCount
}

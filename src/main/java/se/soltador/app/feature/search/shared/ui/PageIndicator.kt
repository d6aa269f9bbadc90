/*
 * Draws a centred row of small dots, one per page. The dot for the current page is fully opaque
 * and the others are drawn at 40% alpha. PageIndicator loops over the page indices and asks
 * PageIndicatorDot to draw each one.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.BokaTheme

@Composable
fun PageIndicator(
    currentPage: Int,
    pageCount: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(
            BokaTheme.spacing.xs,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        // A pageCount of zero draws nothing. A currentPage outside 0 until pageCount leaves every
        // dot unselected.
        repeat(pageCount) { index ->
            PageIndicatorDot(
                selected = currentPage == index
            )
        }
    }
}

@Composable
fun PageIndicatorDot(
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // Clipping to CircleShape before the size and background modifiers makes the square background
    // appear round. The dot is 6 dp across.
    Spacer(
        modifier = modifier
            .clip(CircleShape)
            .size(6.dp)
            .background(
                color = BokaTheme.colors.foreground.primary.copy(alpha = if (selected) 1f else 0.4f),
                shape = RectangleShape
            )
    )
}

/*
 * Loading placeholders for the waitlist screen, built from SkeletonCard and BDListItem with
 * paddings that match the real rows: the item matches WaitlistActionCard and the header matches
 * WaitlistBookButton. All placeholder texts are fixed literals, not string resources.
 * WaitlistSkeletonList stacks a title over two lines.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.BDListItem
import se.soltador.design.components.SkeletonCard
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.theme.BokaTheme

@Composable
fun WaitlistSkeletonItem(
    animationProgress: Float,
    modifier: Modifier = Modifier,
) {
    BDListItem(
        modifier = modifier.padding(top = BDTheme.spacing.small),
        contentPadding = PaddingValues(horizontal = BokaTheme.spacing.medium),
    ) {
        // animationProgress is reinterpreted directly as dp, so 0.5f becomes 0.5.dp.
        // WaitlistSkeletonContent returns a content block, which is then invoked with this list
        // item's scope as receiver.
        WaitlistSkeletonContent(animationProgress.dp)(this)
    }
}

@Composable
fun WaitlistSkeletonHeader(
    modifier: Modifier = Modifier,
) {
    // Uses the same large horizontal and medium vertical padding as a WaitlistBookButton row, with
    // a label in the trailing slot where the real row has its arrow.
    BDListItem(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = BokaTheme.spacing.large,
            vertical = BokaTheme.spacing.medium,
        ),
        trailingContent = {
            Text(
                text = "Select Service",
                style = BokaTheme.typography.label.large,
                maxLines = 1,
                color = BokaTheme.colors.content.primary,
            )
        },
    ) {
        Text(
            text = "Step 1/2",
            color = BokaTheme.colors.content.secondary,
        )
    }
}

@Composable
fun WaitlistSkeletonTitle(modifier: Modifier = Modifier) {
    SkeletonCard(modifier = modifier) {
        Text(text = "Select Service", style = BokaTheme.typography.heading.title)
    }
}

@Composable
fun WaitlistSkeletonList(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = BokaTheme.spacing.medium,
        ),
    ) {
        WaitlistSkeletonTitle(modifier = Modifier.padding(vertical = BokaTheme.spacing.large))
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Always exactly two lines, however many entries will load.
            WaitlistSkeletonLine()
            WaitlistSkeletonLine()
        }
    }
}

@Composable
fun WaitlistSkeletonLine(
    modifier: Modifier = Modifier,
) {
    // Zero padding, with maxLines 1 keeping the text to a single line.
    SkeletonCard(
        modifier = modifier,
        contentPadding = PaddingValues(0.dp),
    ) {
        Text(
            text = "Service name / Service provider",
            style = BokaTheme.typography.heading.title,
            maxLines = 1,
        )
    }
}

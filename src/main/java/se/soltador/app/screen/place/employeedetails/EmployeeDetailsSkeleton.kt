/*
 * Draws placeholder layouts out of bars and blocks, using the theme's spacing, shapes and skeleton
 * colour. EmployeeDetailsCardSkeleton puts a card holding one heading bar and three text-line bars
 * above SkeletonImagePlaceholder, which adds another bar and a full-width 200 dp block.
 * EmployeeDetailsSkeleton is a smaller variant with a single bar. The caller's modifier is applied
 * only to each outer Column.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.theme.BokaTheme

/**
 * A single centred bar inside a Column with medium theme spacing; the modifier passed in decides
 * its size and placement.
 */
@Composable
private fun EmployeeDetailsSkeleton(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SkeletonBox(24.dp, 200.dp)
    }
}

@Composable
fun EmployeeDetailsCardSkeleton(
    modifier: Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The card fills the outer Column's width, so the modifier passed to
        // EmployeeDetailsCardSkeleton sets how wide the card can grow.
        Card(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                SkeletonBox(24f, 200f)

                // Three bars, each 16 high and set to 82 percent of the parent's width, stand in
                // for lines of text, with 8 dp between them.
                repeat(3) {
                    SkeletonBox(height = 16f, widthOfParentPercentage = 82f)
                }
            }
        }

        // This top padding is added on top of the small spacedBy gap, so the image block sits
        // further below the card than the gap alone would place it.
        SkeletonImagePlaceholder(
            modifier = Modifier.padding(top = BokaTheme.spacing.large),
        )
    }
}

@Composable
fun SkeletonImagePlaceholder(modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SkeletonBox(24.dp, 200.dp)

        // clip comes before background, so the rectangular skeleton fill is cut to the theme's
        // medium shape; if the order were swapped, the corners would stay square.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(BokaTheme.shapes.medium)
                .background(BokaTheme.colors.skeleton, RectangleShape),
        )
    }
}

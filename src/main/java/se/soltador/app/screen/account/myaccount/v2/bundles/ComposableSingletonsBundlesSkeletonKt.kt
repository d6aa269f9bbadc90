/*
 * Defines the placeholder layout shown while bundles load. cardContent draws one skeleton card: a
 * Row holding a thumbnail box beside a column of bars, followed by a divider. Because cardContent
 * is a ColumnScope lambda, the caller's Column stacks the Row and the divider vertically.
 * skeletonPreview renders the whole BundlesSkeleton for previews.
 */
package se.soltador.app.screen.account.myaccount.v2.bundles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.skeleton.SkeletonBar
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.skeleton.SkeletonDivider
import se.soltador.design.theme.BDTheme

/**
 * Shared composable lambdas of the bundles loading skeleton.
 */
object ComposableSingletonsBundlesSkeletonKt {

    // Content of a single skeleton card: image placeholder, text lines and a divider
    val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Placeholder box sized to the theme's thumbnail size. It sits to the left of the
            // bars, separated by the small spacing.
            SkeletonBox(size = BDTheme.size.thumbnail)
            // Bars are centered horizontally, so a bar narrower than the column leaves equal space
            // on both sides.
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This is the only bar with a fixed width, 50 dp. The other bars scale with the
                // width available to the column.
                SkeletonBar(height = BDTheme.size.large, width = 50.dp)
                // From here, widths step down from 80% to 50% of the available width and heights
                // shrink from large to small.
                SkeletonBar(Modifier.fillMaxWidth(0.8f), height = BDTheme.size.large)
                SkeletonBar(Modifier.fillMaxWidth(0.8f), height = BDTheme.size.medium)
                SkeletonBar(Modifier.fillMaxWidth(0.5f), height = BDTheme.size.small)
                SkeletonBar(Modifier.fillMaxWidth(0.5f), height = BDTheme.size.small)
                SkeletonBar(Modifier.fillMaxWidth(0.5f), height = BDTheme.size.small)
            }
        }
        SkeletonDivider()
    }

    /**
     * Renders the full BundlesSkeleton rather than a single card.
     */
    val skeletonPreview: @Composable () -> Unit = {
        BundlesSkeleton()
    }
}

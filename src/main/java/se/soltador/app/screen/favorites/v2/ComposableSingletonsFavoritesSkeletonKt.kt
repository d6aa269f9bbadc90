/*
 * Defines the placeholder layout for one card: a SkeletonBar on the left beside a column of two
 * SkeletonPulse lines. It also previews FavoritesSkeleton.
 */
package se.soltador.app.screen.favorites.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import se.soltador.design.components.skeleton.SkeletonBar
import se.soltador.design.components.skeleton.SkeletonPulse
import se.soltador.design.theme.BDTheme

/**
 * As a ColumnScope extension, this can only be supplied where a ColumnScope receiver is available.
 */
@JvmField
val skeletonCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The Row uses Alignment.Top, so the bar lines up with the top of the first line.
        SkeletonBar(size = BDTheme.size.barHeight)

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.small),
            horizontalAlignment = Alignment.Start,
        ) {
            // The upper line fills 80% of the available width and the lower one fills 60%. The two
            // are separated by the theme's small spacing.
            SkeletonPulse(
                modifier = Modifier.fillMaxWidth(0.8f),
                height = BDTheme.size.lineHeightLarge,
            )
            SkeletonPulse(
                modifier = Modifier.fillMaxWidth(0.6f),
                height = BDTheme.size.lineHeightSmall,
            )
        }
    }
}

@Composable
@Preview
private fun FavoritesSkeletonPreview() {
    FavoritesSkeleton()
}

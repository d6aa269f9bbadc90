/*
 * Draws a loading placeholder for the favorites list: a column of skeleton merchant cards, spaced
 * by the theme's medium spacing.
 */
package se.soltador.app.screen.favorites.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import se.soltador.design.components.skeleton.SkeletonContainer
import se.soltador.design.theme.BDTheme

@Composable
fun FavoritesSkeleton() {
    Column(
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.medium),
        horizontalAlignment = Alignment.Start
    ) {
        // A fixed three placeholder cards, each padded medium horizontally and large vertically,
        // whatever the real list length turns out to be.
        repeat(3) {
            SkeletonContainer(
                padding = PaddingValues(
                    horizontal = BDTheme.spacing.medium,
                    vertical = BDTheme.spacing.large
                ),
                shape = BDTheme.shapes.medium,
                content = { SkeletonMerchantCard() }
            )
        }
    }
}

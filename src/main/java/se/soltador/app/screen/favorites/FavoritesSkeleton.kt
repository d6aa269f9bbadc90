/*
 * Draws the loading placeholder for favorites as a column of identical skeleton cards, separated
 * by the theme's medium spacing.
 */
package se.soltador.app.screen.favorites

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import se.soltador.design.components.SkeletonCard
import se.soltador.design.components.skeleton.skeleton
import se.soltador.design.theme.BokaTheme

/**
 * The caller's modifier applies only to the outer column, not to each card.
 */
@Composable
fun FavoritesSkeleton(
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        modifier = modifier
    ) {
        // Three placeholder cards shown while the favorites load
        repeat(3) {
            // Clip comes before skeleton() so that whatever skeleton() draws is cut to the theme's
            // small shape.
            Box(
                modifier = Modifier
                    .clip(
                        BokaTheme.shapes.small
                    )
                    .skeleton()
            ) {
                // The card fills the full width of its box and gets an empty content block.
                SkeletonCard(
                    modifier = Modifier.fillMaxWidth(1f)

                ) {
                }

            }
        }
    }
}

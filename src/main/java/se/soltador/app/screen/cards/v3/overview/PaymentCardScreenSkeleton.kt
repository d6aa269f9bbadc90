/*
 * Draws the loading placeholder for the payment card list: a padded column of skeleton cards
 * spaced by the theme's medium spacing, each holding one skeleton box.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.skeleton.SkeletonBox
import se.soltador.design.components.SkeletonCard
import se.soltador.design.theme.BokaTheme

@Composable
fun paymentCardSkeletons(
    count: Int,
) {
    Column(
        modifier = Modifier.padding(horizontal = BokaTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
    ) {
        // Falls back to three placeholder cards when no positive count is given
        repeat(if (count <= 0) 3 else count) {
            // Each placeholder card gets small horizontal and large vertical inner padding and the
            // theme's medium shape.
            SkeletonCard(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(
                    horizontal = BokaTheme.spacing.small,
                    vertical = BokaTheme.spacing.large,
                ),
                shape = BokaTheme.shapes.medium,
            ) {
                // fillMaxWidth comes first and fixes the width, so the later size call only sets
                // the height, giving a full-width bar as tall as the extra-large spacing.
                SkeletonBox(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(BokaTheme.spacing.extraLarge),
                )
            }
        }
    }
}

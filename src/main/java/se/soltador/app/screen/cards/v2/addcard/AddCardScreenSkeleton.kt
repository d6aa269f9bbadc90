/*
 * Draws a placeholder layout for the add-card screen while its content loads. A padded column
 * holds a card with a half-width title bar, two full-width description lines and four field-height
 * bars, followed by a 64dp block below the card. Every bar goes through LoadingSkeleton, so they
 * all share one surface colour.
 */
package se.soltador.app.screen.cards.v2.addcard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card
import se.soltador.design.components.skeleton.Skeleton
import se.soltador.design.theme.BDTheme
import se.soltador.design.theme.BokaTheme

@Composable
internal fun AddCardScreenSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = BokaTheme.spacing.m,
                vertical = BokaTheme.spacing.s,
            ),
    ) {
        // The card's xl2 spacing separates the header, the description group and each of the four
        // form bars, while the two description lines keep the smaller s gap inside their own
        // Column.
        Card(
            contentPadding = PaddingValues(
                horizontal = BokaTheme.spacing.l,
                vertical = BokaTheme.spacing.l,
            ),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xl2),
            content = {
                // Header skeleton
                SkeletonHeader()

                SkeletonDescription()

                // Form content skeletons
                repeat(4) {
                    LoadingSkeleton(
                        modifier = Modifier
                            .height(BDTheme.size.extraLarge)
                            .fillMaxWidth(),
                    )
                }
            },
        )

        // The clip is applied before the background, so the RectangleShape fill is cut to the
        // rounded shapes.l outline and gives a full-width 64dp block with rounded corners.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = BokaTheme.spacing.l)
                .clip(BokaTheme.shapes.l)
                .background(BokaTheme.colors.background.primary, RectangleShape)
                .height(64.dp),
        )
    }
}

// The card's title.
@Composable
private fun SkeletonHeader() {
    LoadingSkeleton(modifier = Modifier.height(BokaTheme.spacing.xl2).fillMaxWidth(0.5f))
}

// Two lines of the description text below the title.
@Composable
private fun SkeletonDescription() {
    Column(verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.s)) {
        repeat(2) {
            LoadingSkeleton(modifier = Modifier.height(BokaTheme.spacing.l).fillMaxWidth())
        }
    }
}

@Composable
private fun LoadingSkeleton(modifier: Modifier) {
    // This is the one place where the skeleton colour is chosen for every bar on this screen.
    Skeleton(color = BokaTheme.colors.surface.surfaceL4, modifier = modifier)
}

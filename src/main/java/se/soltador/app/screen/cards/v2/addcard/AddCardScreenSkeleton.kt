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
import se.soltador.design.theme.BokaTheme

@Composable
internal fun AddCardScreenSkeleton() {
    // Takes no parameters or state, so every call renders the same layout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = BokaTheme.spacing.md,
                vertical = BokaTheme.spacing.sm,
            ),
    ) {
        Card(
            contentPadding = PaddingValues(
                horizontal = BokaTheme.spacing.lg,
                vertical = BokaTheme.spacing.lg,
            ),
            verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.xxl),
            content = {
                // Header skeleton
                SkeletonHeader()

                SkeletonDescription()

                // Form content skeletons
                repeat(4) {
                    // Always four bars, each sizes.xxl tall, kept xxl apart by the card's spacedBy
                    // arrangement.
                    LoadingSkeleton(
                        modifier = Modifier
                            .height(BokaTheme.sizes.xxl)
                            .fillMaxWidth(),
                    )
                }
            },
        )

        // Padding comes before clip and background, so the top gap stays unpainted and the bar
        // takes lg plus 64dp in total; the rounded lg clip still applies to the RectangleShape
        // background.
        Spacer(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = BokaTheme.spacing.lg)
                .clip(BokaTheme.shapes.lg)
                .background(BokaTheme.colors.background.default, RectangleShape)
                .height(64.dp),
        )
    }
}

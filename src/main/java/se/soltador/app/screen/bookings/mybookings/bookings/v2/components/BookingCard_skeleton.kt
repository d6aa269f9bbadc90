/*
 * Draws a loading placeholder sized like a booking card, using SkeletonCard with themed padding
 * and spacing and filling it from CardSkeletonContent according to the wide flag.
 */
package se.soltador.app.screen.bookings.mybookings.bookings.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composables.skeleton.CardSkeletonContent
import se.soltador.design.components.SkeletonCard
import se.soltador.design.theme.BokaTheme

@Composable
fun BookingCardSkeleton(wide: Boolean, modifier: Modifier = Modifier) {
    SkeletonCard(
        contentPadding = PaddingValues(
            horizontal = BokaTheme.spacing.medium,
            vertical = BokaTheme.spacing.large
        ),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.small),
        modifier = modifier
    ) {
        // CardSkeletonContent(wide) returns something callable, which is invoked at once with no
        // arguments inside the card.
        CardSkeletonContent(wide)()
    }
}

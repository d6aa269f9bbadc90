/*
 * Draws a card around a full-width column that keeps a bottom padding and a fixed gap between its
 * children, with the card's outer modifier passed in by the caller.
 */
package se.soltador.app.screen.booking.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card

/**
 * Both values are plain floats in dp units, turned into Dp with .dp where used; being internal,
 * other files in this module can share them.
 */
internal const val OuterPadding = 24F
internal const val InnerSpacing = 12F

@Composable
fun BookingCardSkeleton(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = OuterPadding.dp),
                verticalArrangement = Arrangement.spacedBy(InnerSpacing.dp),
            ) {
            }
        }
    )
}

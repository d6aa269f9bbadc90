/*
 * Draws a design-system Card that wraps a Column with outer padding and vertical spacing, and the
 * Column has no children, so only the card and its padding appear.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.soltador.design.components.Card

/**
 * Applied on all four sides of the column, inside the card.
 */
private val outerPadding = 24.dp
/**
 * Gap that spacedBy puts only between adjacent children.
 */
private val innerPadding = 12.dp

@Composable
fun BookingCardSkeleton(modifier: Modifier = Modifier) {
    Card(
        modifier = modifier,
        content = {
            // Placeholder layout shown while the booking is loading
            Column(
                modifier = Modifier.padding(outerPadding),
                verticalArrangement = Arrangement.spacedBy(innerPadding),
                content = {}
            )
        }
    )
}

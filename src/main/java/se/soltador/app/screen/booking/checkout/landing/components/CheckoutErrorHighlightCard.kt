/*
 * Shows a checkout error message as a warning-style highlight card with a warning icon, passing
 * the given text and modifier through unchanged.
 */
package se.soltador.app.screen.booking.checkout.landing.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.HighlightCardText
import se.soltador.design.components.HighlightCardVariant
import se.soltador.design.icons.Icons

@Composable
fun CheckoutErrorHighlightCard(
    text: String,
    modifier: Modifier = Modifier
) {
    HighlightCardText(
        icon = Icons.Shapes.warning,
        text = text,
        variant = HighlightCardVariant.WARNING,
        modifier = modifier
    )
}

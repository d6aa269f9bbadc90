/*
 * Draws the right-pointing chevron icon beside a payment option, with the theme's icon end padding
 * after it.
 */
package se.soltador.app.screen.booking.v2.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R
import se.soltador.design.theme.BDTheme

@Composable
fun PaymentOptionChevron() {
    // A null content description marks the image as decorative, so accessibility services skip it.
    Image(
        painter = painterResource(R.drawable.ic_chevron_s_right),
        contentDescription = null,
        modifier = Modifier.padding(end = BDTheme.spacing.iconEndPadding)
    )
}

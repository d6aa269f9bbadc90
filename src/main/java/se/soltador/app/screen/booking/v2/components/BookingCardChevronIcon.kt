/*
 * Draws the right-pointing chevron drawable as an icon; contentDescription is null, so
 * accessibility services treat it as decorative.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.soltador.app.prod.R

internal object BookingCardChevronIcon {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_s_right),
            contentDescription = null,
        )
    }
}

/*
 * Draws a themed info box telling the user that online card payment is available, for use as a
 * lazy list item.
 */
package se.soltador.app.screen.bookings.mybookings.v2.bookings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.soltador.app.prod.R
import se.soltador.design.components.generic.InfoBox
import se.soltador.design.theme.BDTheme

@Composable
private fun LazyItemScope.PaymentInfoItem() {
    val text = stringResource(id = R.string.bookings_payment_cardonline_available_msg)
    // Padding is large sideways and medium above and below; shape and elevation also come from
    // BDTheme.
    InfoBox(
        message = text,
        modifier = Modifier.padding(horizontal = BDTheme.spacing.large, vertical = BDTheme.spacing.medium),
        shape = BDTheme.shapes.medium,
        elevation = BDTheme.elevation.small,
    )
}

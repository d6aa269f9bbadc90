/*
 * Lays out a vertical stack of three rows for previewing payment option images. Each row shows one
 * image twice, first through PaymentOptionThumbnail and then through PaymentOptionCard, so the two
 * renderings can be compared side by side. The first two rows use bundled drawables through
 * LocalIcon and the last row uses a RemoteBrandIcon loaded from a URL.
 */
package se.soltador.app.screen.booking.v2.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import se.soltador.app.prod.R

@Composable
fun PaymentOptionImagePreview() {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Both composables in a row share one vertical centre line, so size differences between
        // them show directly.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PaymentOptionThumbnail(
                PaymentOptionImage.LocalIcon(
                    R.drawable.payment_method_klarna_lg
                )
            )

            PaymentOptionCard(
                PaymentOptionImage.LocalIcon(
                    R.drawable.payment_method_klarna_lg
                )
            )
        }

        // Same layout as the first row, with the wellness card drawable.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PaymentOptionThumbnail(
                PaymentOptionImage.LocalIcon(
                    R.drawable.payment_method_wellness_card_lg
                )
            )

            PaymentOptionCard(
                PaymentOptionImage.LocalIcon(
                    R.drawable.payment_method_wellness_card_lg
                )
            )
        }

        // Covers the remote image path; both composables receive the same URL.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            PaymentOptionThumbnail(
                PaymentOptionImage.RemoteBrandIcon("https://localhost/image.png")
            )

            PaymentOptionCard(
                PaymentOptionImage.RemoteBrandIcon("https://localhost/image.png")
            )
        }
    }
}

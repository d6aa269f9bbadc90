/*
 * Shows three rows of the single payment-method item, separated by dividers, all built from the
 * fifth mock payment option. One remembered integer index decides which row is selected, so the
 * rows act as a single-choice group. The second row shows the disabled state, and the third swaps
 * the option's own icon for a remote brand icon.
 */
package se.soltador.app.screen.booking.v2.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.screen.booking.v2.payment.PaymentOptionImage
import se.soltador.design.components.BDHorizontalDivider

@Composable
fun CheckoutPaymentMethodItemPreview() {
    BDPreview {
        // Holds the index (0, 1 or 2) of the selected row; each row compares it with its own
        // number, so setting it selects exactly one row and clears the others.
        var selectedItem by remember { mutableIntStateOf(0) }
        Column(
            Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val options = ComposeMockData.paymentOptions
            // Indexing at 4 requires the mock list to hold at least five options, or this throws.
            val paymentOption = options[4]
            CheckoutPaymentMethodItem(
                title = paymentOption.title,
                description = paymentOption.description,
                image = paymentOption.icon,
                isSelected = selectedItem == 0,
                onSelected = { selectedItem = 0 },
            )
            BDHorizontalDivider()
            // Passes enabled = false to show the item's disabled look; its callback still names
            // index 1.
            CheckoutPaymentMethodItem(
                title = paymentOption.title,
                description = paymentOption.description,
                image = paymentOption.icon,
                isSelected = selectedItem == 1,
                onSelected = { selectedItem = 1 },
                enabled = false,
            )
            BDHorizontalDivider()
            // Same title and description as the other rows, but with a remote brand icon in place
            // of the option's icon, to show how an image from a URL renders.
            CheckoutPaymentMethodItem(
                title = paymentOption.title,
                description = paymentOption.description,
                image = PaymentOptionImage.RemoteBrandIcon("https://checkoutshopper-live.adyen.com/checkoutshopper/images/logos/medium/mc-xhdpi.png"),
                isSelected = selectedItem == 2,
                onSelected = { selectedItem = 2 },
            )
        }
    }
}

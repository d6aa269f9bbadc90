package se.soltador.app.screen.booking.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import se.soltador.app.prod.R
import se.soltador.app.screen.place.placedetails.adapter.PlaceDetailsServiceItem
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

/**
 * A composable held as an object, so it can be passed wherever a () -> Unit composable is
 * expected. It draws one selectable service row followed by a divider.
 */
class BookingChooseServiceContent(
    private val service: BookingChooseListable.ServiceBookingChooseListable,
    private val onSelect: (service: BookingChooseListable.ServiceBookingChooseListable) -> Unit,
    private val onInfo: (service: BookingChooseListable.ServiceBookingChooseListable) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BDTheme(false, false, null) {
            val serviceUi = service.serviceUi
            val name = serviceUi.name
            val strikePriceUi = serviceUi.strikePriceUi
            val priceUi = serviceUi.priceUi
            // With a strike price, that price is the main one and priceUi becomes the subscription
            // price. Without one, priceUi alone is shown and the subscription price is null.
            val strikePriceString = strikePriceUi ?: priceUi
            val subscriptionPriceString = strikePriceUi?.let { priceUi }
            val horizontalPadding = BDTheme.spacing.contentHorizontal
            val verticalPadding = BDTheme.spacing.contentVertical

            // The click lambdas below are remembered per callback and service, so a recomposition
            // does not hand the item new lambdas unless those change.
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                // Service
                PlaceDetailsServiceItem(
                    serviceName = name,
                    serviceInfo = serviceUi.info,
                    servicePriceString = strikePriceString,
                    servicePriceSubscriptionString = subscriptionPriceString,
                    serviceDuration = serviceUi.duration,
                    pricePeriod = serviceUi.pricePeriod,
                    subtitle = null,
                    subscriptionPricePeriod = serviceUi.subscriptionPricePeriod,
                    onClick = remember(onSelect, service) {
                        { onSelect(service) }
                    },
                    onInfo = remember(onInfo, service) {
                        { onInfo(service) }
                    },
                    padding = PaddingValues(
                        horizontal = horizontalPadding,
                        vertical = verticalPadding
                    ),
                    onClickActionStringRes = R.string.select
                )

                // Divider
                BDHorizontalDivider(
                    modifier = Modifier.padding(horizontal = horizontalPadding)
                )
            }
        }
    }
}

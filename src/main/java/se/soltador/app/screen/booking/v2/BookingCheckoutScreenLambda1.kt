/*
 * Previews the checkout summary by stacking two CheckoutSummary calls in a top-aligned column.
 * Both use shared mock product data and the mock service sections narrowed to
 * BookingServiceSectionViewData, so elements of other types are dropped. The two calls differ only
 * in closestAvailability, so the summary can be compared without and with an availability date.
 */
package se.soltador.app.screen.booking.v2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import java.time.LocalDateTime

import se.soltador.app.common.ui.composeui.ComposeMockData
import se.soltador.app.screen.booking.v2.common.model.BookingServiceSectionViewData

@Composable
private fun CheckoutSummaryPreviews() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Baseline case: no closest availability, no multi-book services and a fixed price string.
        CheckoutSummary(
            productInfoData = ComposeMockData.productInfoData,
            checkoutServiceSections = ComposeMockData.checkoutServiceSections
                .filterIsInstance<BookingServiceSectionViewData>(),
            multiBookServices = emptyList(),
            totalPriceString = "1000 kr",
            closestAvailability = null,
            isStore = false,
            onPromotionCodeClick = {}
        )
        // Availability is one day after the current time, so the rendered date shifts with each
        // preview render.
        CheckoutSummary(
            productInfoData = ComposeMockData.productInfoData,
            checkoutServiceSections = ComposeMockData.checkoutServiceSections
                .filterIsInstance<BookingServiceSectionViewData>(),
            multiBookServices = emptyList(),
            totalPriceString = "1000 kr",
            closestAvailability = LocalDateTime.now().plusDays(1),
            isStore = false,
            onPromotionCodeClick = {}
        )
    }
}

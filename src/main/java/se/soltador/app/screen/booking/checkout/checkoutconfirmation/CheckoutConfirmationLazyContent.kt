/*
 * Adds the confirmation screen's rows to a lazy list in a fixed order: booking card, merchant box,
 * services, gift cards, price summary, and a final item holding the suggested actions. Service and
 * gift card sections with empty lists are skipped.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import androidx.compose.foundation.lazy.LazyListScope
import se.soltador.app.screen.booking.checkout.landing.addBookingInfoSummaryBox
import se.soltador.app.screen.booking.checkout.landing.addGiftCards
import se.soltador.app.screen.booking.checkout.landing.addMerchantInfoBox
import se.soltador.app.screen.booking.checkout.landing.addServices

/**
 * Returns a LazyListScope lambda for the caller's lazy list. Only the booking card is given an
 * explicit key here; the final actions item has none.
 */
internal fun CheckoutConfirmationLazyContent(
    uiState: CheckoutConfirmationUiState,
    onBookingClick: () -> Unit,
    onServiceClick: (ServicePurchase) -> Unit,
    onGiftCardClick: () -> Unit,
    onPaymentClick: () -> Unit,
    onShareClick: () -> Unit,
    onCalendarClick: (String?) -> Unit,
    onCancelClick: () -> Unit,
    onFavoriteClick: (Boolean) -> Unit,
): LazyListScope.() -> Unit =
    {
        item(key = "booking-card") {
            BookingCard(
                productInfoData = uiState.productInfoData,
                showChevron = false,
            )
        }
        val productInfoData = uiState.productInfoData
        val giftCards = uiState.giftCards
        addMerchantInfoBox(
            productInfoData = productInfoData,
        )
        val services = uiState.services
        if (services.isNotEmpty()) {
            addServices(
                services = services,
            )
        }
        if (giftCards.isNotEmpty()) {
            // Gift card rows are shown without a click handler. The onGiftCardClick parameter
            // reaches only the final actions item.
            addGiftCards(
                giftCards = giftCards,
                onGiftCardClick = null,
            )
        }
        addBookingInfoSummaryBox(
            priceData = uiState.price,
            cancellationPolicy = null,
            paymentOption = uiState.usedPaymentOption?.getTitle(),
        )
        item(
            content =
                CheckoutConfirmationItem(
                    suggestedUserActions = uiState.suggestedUserActions,
                    userActionLoadingStates = uiState.userActionLoadingStates,
                    isFavorite = uiState.isFavorite,
                    onBookingClick = onBookingClick,
                    onFavoriteClick = onFavoriteClick,
                    confirmedId = uiState.confirmedId,
                    onServiceClick = onServiceClick,
                    onPaymentClick = onPaymentClick,
                    onGiftCardClick = onGiftCardClick,
                    onCancelClick = onCancelClick,
                    shareLinkInfo = uiState.shareLinkInfo,
                    onCalendarClick = onCalendarClick,
                    onShareClick = onShareClick,
                ),
        )
    }

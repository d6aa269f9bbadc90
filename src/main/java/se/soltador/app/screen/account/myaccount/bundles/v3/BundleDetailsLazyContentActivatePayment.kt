/*
 * Fills a lazy list with the activate-payment checkout. A blocking error gives one error item;
 * otherwise the list holds, in order, product info, services, gift cards, price summary, form
 * fields, the checkout info row and a footer. Sections with no data are left out. The caller's
 * callbacks go to these items, and the info dialog opens by writing to the MutableState the caller
 * holds.
 */
package se.soltador.app.screen.account.myaccount.bundles.v3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import se.soltador.app.screen.booking.checkout.activatepayment.ActivatePaymentUiState
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.common.model.BookingInfoData
import se.soltador.app.screen.booking.checkout.common.model.BundleInfoData
import se.soltador.app.screen.booking.checkout.common.model.CheckoutError
import se.soltador.app.screen.booking.checkout.landing.checkoutInfoItem
import se.soltador.app.screen.booking.checkout.landing.formFieldItems
import se.soltador.app.screen.booking.checkout.landing.giftCardItems
import se.soltador.app.screen.booking.checkout.landing.priceSummaryItem
import se.soltador.app.screen.booking.checkout.landing.productInfoItem
import se.soltador.app.screen.booking.checkout.landing.serviceSectionItems

/**
 * The activate-payment checkout's lazy content, which stood in BundleDetailsLazyContent.kt under
 * the same name; nothing calls it and it waits on the checkout landing's items.
 */
fun LazyListScope.BundleDetailsLazyContent(
    state: ActivatePaymentUiState,
    onRefresh: (BookingId) -> Unit,
    onMore: (footers: FooterExtras?, onContactClick: () -> Unit) -> Unit,
    infoDialogVisible: MutableState<Boolean>,
    onTermsClick: () -> Unit,
    onBookingClick: (bookingId: BookingId) -> Unit,
    onCancel: () -> Unit,
    onFooterAction: () -> Unit
) {
    val error = state.error
    val info = state.productInfo
    // A blocking error replaces all the content with a single error item; any other error value
    // falls through to the normal sections.
    if (error == CheckoutError.Blocking) {
        item {
            ErrorBox(
                onRetry = onTermsClick,
            )
        }
    } else {
        // Writes true into the caller's state; the dialog itself is not drawn here.
        val showInfoDialog = { infoDialogVisible.value = true }

        productInfoItem(
            info = info,
        )

        val serviceSections = state.serviceSections
        // An empty list adds no items, here and for gift cards below.
        if (serviceSections.isNotEmpty()) {
            serviceSectionItems(
                services = serviceSections,
            )
        }

        val giftCards = state.giftCards
        if (giftCards.isNotEmpty()) {
            giftCardItems(
                giftCards = giftCards,
                onApplyGiftCard = null
            )
        }

        // Added in every non-blocking case, unlike the sections around it; onRetry is passed as
        // null.
        priceSummaryItem(
            totalDiscount = state.totalDiscount,
            totalPrice = state.totalPrice,
            onRetry = null
        )

        val formFields = state.formFields
        // Form fields are checked by fieldCount; zero fields adds nothing.
        if (formFields.fieldCount > 0) {
            formFieldItems(
                state = formFields,
                onMore = onMore,
            )
        }

        // Covers both kinds of product info: booking info maps to PAYMENT, bundle info to BUNDLE.
        val infoType = when (info) {
            is BookingInfoData -> CheckoutInfoType.PAYMENT
            is BundleInfoData -> CheckoutInfoType.BUNDLE
        }

        checkoutInfoItem(
            state = state,
            infoType = infoType,
            showInfo = false,
            onBookingClick = onBookingClick,
            onInfoClick = { showInfoDialog() },
            onContactUs = onCancel
        )

        // The fixed key keeps the footer's item identity the same across list updates.
        item(key = "footer") {
            CheckoutFooter(
                state = state,
                onRefresh = onRefresh,
                onCancel = onFooterAction
            )
        }

    }
}

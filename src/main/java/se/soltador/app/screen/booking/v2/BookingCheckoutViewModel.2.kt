package se.soltador.app.screen.booking.v2

import se.soltador.app.prod.R
import se.soltador.app.screen.booking.v2.activatepayment.CallToActionInfo
import se.soltador.app.screen.booking.v2.common.model.CheckoutError
import se.soltador.app.screen.booking.v2.giftcard.GiftCardActionResult
import se.soltador.design.util.LoadingState

val checkoutBookCtaInfo = CallToActionInfo(
    text = R.string.checkout_book_cta
)

/**
 * Loading is reset so the error replaces any spinner; every other field is kept by copy.
 */
fun BookingCheckoutUiState.withCheckoutError(checkoutError: CheckoutError): BookingCheckoutUiState {
    return copy(
        loadingState = LoadingState.NONE,
        showError = checkoutError
    )
}

/**
 * Only an added gift card scrolls to "summary". Any other result sets scrollTo to null, so an
 * earlier scroll request is not replayed.
 */
fun BookingCheckoutUiState.withGiftCardResult(result: GiftCardActionResult, giftCardItems: ArrayList<Any>): BookingCheckoutUiState {
    return copy(
        loadingState = LoadingState.NONE,
        showGiftCard = giftCardItems,
        leftToPay = result.leftToPay,
        leftToPayAfterDiscount = result.leftToPayAfterDiscounts,
        scrollTo = if (result is GiftCardActionResult.GiftCardAdded) {
            "summary"
        } else {
            null
        }
    )
}

package se.soltador.app.screen.booking.v2.checkoutconfirmation

import se.soltador.app.screen.booking.v2.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.v2.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.BookingParams
import se.soltador.app.screen.booking.v2.common.model.CheckoutInputData
import se.soltador.app.screen.booking.v2.common.model.PlaceInfo

/**
 * This when has no else branch, so it must cover every CheckoutInputData subtype.
 */
internal fun CheckoutInputData.getBookingParams(): BookingParams = when (this) {
    is BookingCheckoutInputData -> this.bookingParams
    is ActivatePaymentInputData -> this.bookingParams
}

/**
 * Adding a new subtype fails to compile here until it is handled.
 */
internal fun CheckoutInputData.getPlaceInfo(): PlaceInfo = when (this) {
    is BookingCheckoutInputData -> this.place
    is ActivatePaymentInputData -> this.place
}

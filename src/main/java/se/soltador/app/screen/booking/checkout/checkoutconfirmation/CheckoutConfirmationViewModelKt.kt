/*
 * Extension helpers that read bookingParams and place from either CheckoutInputData subtype. Each
 * when has no else branch, so adding another subtype stops these from compiling until it is
 * handled here.
 */
package se.soltador.app.screen.booking.checkout.checkoutconfirmation

import se.soltador.app.screen.booking.checkout.common.model.ActivatePaymentInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingCheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.BookingParams
import se.soltador.app.screen.booking.checkout.common.model.CheckoutInputData
import se.soltador.app.screen.booking.checkout.common.model.PlaceInfo

internal fun CheckoutInputData.getBookingParams(): BookingParams =
    when (this) {
        is BookingCheckoutInputData -> bookingParams
        is ActivatePaymentInputData -> bookingParams
    }

internal fun CheckoutInputData.getPlaceInfo(): PlaceInfo =
    when (this) {
        is BookingCheckoutInputData -> place
        is ActivatePaymentInputData -> place
    }

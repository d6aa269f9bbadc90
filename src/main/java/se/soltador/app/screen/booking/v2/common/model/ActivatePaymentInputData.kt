/*
 * Holds the input for a payment checkout, giving each instance a random checkout id and mapping
 * the booking or bundle checkout type to a CheckoutInfoType.
 */
package se.soltador.app.screen.booking.v2.common.model

import java.util.UUID

import se.soltador.app.screen.booking.v2.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType

data class ActivatePaymentInputData(
    val place: PlaceInfo,
    val employeeName: String?,
    val itemId: Int,
    val bookingParams: BookingParams,
    val type: PaymentCheckoutType
) : CheckoutInputData {

    /**
     * Declared in the body, so it is left out of equals and copy, and each copy gets a new UUID.
     */
    override val checkoutId: String = UUID.randomUUID().toString()

    override val checkoutInfoType: CheckoutInfoType = when(type) {
        is PaymentCheckoutType.Booking -> CheckoutInfoType.PAYMENT
        is PaymentCheckoutType.Bundle -> CheckoutInfoType.BUNDLE
    }

}

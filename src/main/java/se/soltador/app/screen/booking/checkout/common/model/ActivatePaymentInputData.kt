/*
 * Carries the input for the payment-activation checkout step, which covers either a booking or a
 * bundle purchase, and exposes it through CheckoutInputData. The checkout type picks the info type
 * once, at construction. The equals, hashCode and toString below all work over the same eight
 * constructor properties, so two instances built from equal inputs compare and hash alike.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.screen.booking.checkout.activatepayment.model.PaymentCheckoutType
import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import se.soltador.app.screen.booking.checkout.giftcard.model.GiftCard
import java.util.UUID

class ActivatePaymentInputData(
    val place: PlaceInfo,
    val employeeName: String?,
    val employeeImageUrl: String?,
    val itemId: Int,
    val bookingParams: BookingParams,
    val selectedServices: List<CheckoutServiceSectionViewData>,
    val checkoutType: PaymentCheckoutType, // Bundle or booking
    val giftCards: List<GiftCard>,
) : CheckoutInputData {
    init {
        // A request id is generated but not kept
        UUID.randomUUID().toString()
    }

    /**
     * Computed once when the object is built. The when has no else branch because Booking and
     * Bundle are the only cases it tests, so a new PaymentCheckoutType subtype stops this from
     * compiling until it is mapped here.
     */
    val infoType: CheckoutInfoType = when (checkoutType) {
        is PaymentCheckoutType.Booking -> CheckoutInfoType.PAYMENT
        is PaymentCheckoutType.Bundle -> CheckoutInfoType.BUNDLE
    }

    override val checkoutInfoType: CheckoutInfoType get() = infoType

    /**
     * infoType is not compared because it is derived from checkoutType, which is.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivatePaymentInputData) return false

        if (place != other.place) return false
        if (employeeName != other.employeeName) return false
        if (employeeImageUrl != other.employeeImageUrl) return false
        if (itemId != other.itemId) return false
        if (bookingParams != other.bookingParams) return false
        if (selectedServices != other.selectedServices) return false
        if (checkoutType != other.checkoutType) return false
        if (giftCards != other.giftCards) return false

        return true
    }

    /**
     * Null strings add 0, and itemId is added as its raw Int value.
     */
    override fun hashCode(): Int {
        var result = place.hashCode()
        result = 31 * result + (employeeName?.hashCode() ?: 0)
        result = 31 * result + (employeeImageUrl?.hashCode() ?: 0)
        result = 31 * result + itemId
        result = 31 * result + bookingParams.hashCode()
        result = 31 * result + selectedServices.hashCode()
        result = 31 * result + checkoutType.hashCode()
        result = 31 * result + giftCards.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivatePaymentInputData(place=$place, employeeName=$employeeName, employeeImageUrl=$employeeImageUrl, itemId=$itemId, bookingParams=$bookingParams, selectedServices=$selectedServices, type=$checkoutType, giftCards=$giftCards)"
    }
}

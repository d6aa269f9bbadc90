/*
 * Holds the input for a plain booking checkout. Its info type is fixed to BOOKING, and it works
 * out whether the chosen employee is shown anonymously.
 */
package se.soltador.app.screen.booking.checkout.common.model

import se.soltador.app.screen.booking.checkout.checkoutconfirmation.CheckoutInfoType
import java.util.UUID

class BookingCheckoutInputData(
    val place: PlaceInfo,
    val employee: EmployeeInfo,
    val bookingParams: BookingParams,
) : CheckoutInputData {
    val infoType: CheckoutInfoType = CheckoutInfoType.BOOKING
    /**
     * Each instance gets a fresh random id. equals and hashCode leave it out, so two objects built
     * from the same place, employee and params are equal even though their ids differ.
     */
    val requestId = UUID.randomUUID().toString()
    /**
     * True only when the employee was a random pick and the place marks random performers as
     * anonymous.
     */
    val isAnonymousEmployee = employee.randomSelection && place.randomPerformerIsAnonymous

    override val checkoutInfoType: CheckoutInfoType get() = infoType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingCheckoutInputData) return false

        if (place != other.place) return false
        if (employee != other.employee) return false
        if (bookingParams != other.bookingParams) return false

        return true
    }

    override fun hashCode(): Int {
        var result = place.hashCode()
        result = 31 * result + employee.hashCode()
        result = 31 * result + bookingParams.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingCheckoutInputData(place=$place, employee=$employee, bookingParams=$bookingParams)"
    }
}

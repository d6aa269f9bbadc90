package se.soltador.app.screen.booking.v2.common.model

import java.util.UUID

import se.soltador.app.screen.booking.v2.checkoutconfirmation.CheckoutInfoType

/**
 * Input data model for the whole checkout flow.
 * @property place basic information about the specific place the booking will be on.
 * @property employee basic information about the specific employee who will perform the service.
 * @property bookingParams specific booking info (services, date / time, etc).
 * @property isAnonymousEmployee whether the employee stays anonymous, derived from the employee and place info.
 */
data class BookingCheckoutInputData(
    val place: PlaceInfo,
    val employee: EmployeeInfo,
    val bookingParams: BookingParams
) : CheckoutInputData {
    override val checkoutInfoType: CheckoutInfoType = CheckoutInfoType.BOOKING

    /**
     * A new random id per instance. As a body property it is left out of equals and hashCode, and
     * copy() regenerates it.
     */
    override val checkoutId: String = UUID.randomUUID().toString()

    /**
     * Fixed at construction. It is true only when the employee was randomly selected and the place
     * keeps random performers anonymous.
     */
    val isAnonymousEmployee: Boolean = employee.isRandomSelection && place.randomPerformerIsAnonymous
}

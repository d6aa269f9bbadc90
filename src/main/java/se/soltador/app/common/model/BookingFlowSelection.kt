/*
 * Holds the employee, if any, and the services chosen in a booking flow.
 */
package se.soltador.app.common.model

data class BookingFlowSelection(
    val employeeId: Int? = null,
    val serviceIds: List<Int> = emptyList()
)

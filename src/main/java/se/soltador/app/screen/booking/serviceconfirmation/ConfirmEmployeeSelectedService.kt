/*
 * Holds an employee's id, profile details and optional rating average for service confirmation.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage

data class ConfirmEmployeeSelectedService(
    val employeeId: Int,
    val aboutEmployee: AboutEmployee,
    val ratingAverage: RatingAverage?,
)

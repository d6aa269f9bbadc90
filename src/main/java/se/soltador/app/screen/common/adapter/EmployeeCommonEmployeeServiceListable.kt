package se.soltador.app.screen.common.adapter

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage

/**
 * Common data of an employee item in employee and service lists.
 */
interface EmployeeCommonEmployeeServiceListable {
    val employeeId: Int
    val aboutEmployee: AboutEmployee
    /**
     * Nullable, so an absent average needs no default.
     */
    val ratingAverage: RatingAverage?
    val isBookable: Boolean
}

/*
 * Fields of a selected-employee row, including whether the selection can be changed.
 */
package se.soltador.app.screen.booking.common

import se.soltador.app.common.model.AboutEmployee
import se.soltador.app.common.model.RatingAverage

interface SelectedEmployeeChooseCommonListable {
    val employeeId: Int
    val aboutEmployee: AboutEmployee
    val ratingAverage: RatingAverage?
    val canBeChanged: Boolean
}

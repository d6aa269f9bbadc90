/*
 * Lists actions the reviews screen hands to its host; its one variant carries employee details.
 */
package se.soltador.app.screen.place.allreviews.v2

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

sealed interface AllReviewsInteraction {
    data class EmployeeDetails(
        val model: EmployeeDetailsModel
    ) : AllReviewsInteraction
}

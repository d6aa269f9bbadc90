/*
 * Sealed set of review-screen interactions; its only case carries an EmployeeDetailsModel.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

sealed interface AllReviewsInteraction {
    data class EmployeeDetails(
        val model: EmployeeDetailsModel,
    ) : AllReviewsInteraction
}

/*
 * Opens the employee details screen for one employee when invoked, starting it on the fragment's
 * parent fragment manager. PlaceReviewsEmployeeClickHandler defers each call until the fragment is
 * resumed.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter

class EmployeeDetailsOpener(
    private val fragment: PlaceReviewsFragment,
    private val employee: EmployeeDetailsModel
) : Function0<Unit> {

    override operator fun invoke() {
        EmployeeDetailsScreenStarter.start(
            fragment.parentFragmentManager,
            employee
        )
    }
}

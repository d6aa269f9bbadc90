/*
 * Turns an employee click in the reviews screen into an EmployeeDetailsOpener. The opener is
 * handed to launchWhenLifecycleResumed, so opening the details waits for the resumed state.
 */
package se.soltador.app.screen.place.reviews

import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel

class PlaceReviewsEmployeeClickHandler(
    private val fragment: PlaceReviewsFragment
) : Function1<EmployeeDetailsModel, Unit> {

    override operator fun invoke(employee: EmployeeDetailsModel) {
        fragment.launchWhenLifecycleResumed(EmployeeDetailsOpener(fragment, employee))
    }
}

/*
 * Opens the employee details screen. It puts the model into a new fragment's arguments under the
 * fragment's key, then replaces the current fragment using a left-translate animation.
 */
package se.soltador.app.screen.place.employeedetails

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object EmployeeDetailsScreenStarter {
    fun start(
        fragmentManager: FragmentManager,
        model: EmployeeDetailsModel
    ) {
        val fragment = EmployeeDetailsFragment()
        // The arguments must be attached here because the fragment reads the model lazily and
        // throws if it is absent.
        fragment.arguments = bundleOf(EmployeeDetailsFragment.ARG_EMPLOYEE_MODEL to model)
        fragmentManager.replaceFragment(
            fragment,
            "EmployeeDetailsFragment",
            ReplaceFragmentAnimation.TRANSLATE_LEFT,
            false
        )
    }
}

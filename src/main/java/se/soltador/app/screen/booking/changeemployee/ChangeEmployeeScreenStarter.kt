/*
 * Opens the change-employee screen by replacing the current fragment with a new
 * ChangeEmployeeFragment that carries the given model in its arguments. It uses the translate-up
 * animation and does not add the transaction to the back stack.
 */
package se.soltador.app.screen.booking.changeemployee

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment

object ChangeEmployeeScreenStarter {
    @JvmStatic
    fun start(
        fragmentManager: FragmentManager,
        changeEmployeeModel: ChangeEmployeeModel
    ) = fragmentManager.replaceFragment(
        ChangeEmployeeFragment().also {
            it.arguments = Bundle().apply {
                // The fragment reads this key in onAttach, so the two must change together.
                putParcelable("CHANGE_EMPLOYEE_MODEL", changeEmployeeModel)
            }
        },
        ChangeEmployeeFragment::class.java.simpleName,
        ReplaceFragmentAnimation.TRANSLATE_UP,
        addToBackStack = false
    )
}

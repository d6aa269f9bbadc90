/*
 * Turns a value reported by the service confirmation screen into navigation. The value is cast to
 * the model its type code expects, and a ScreenNavigationAction is scheduled that runs only once
 * the fragment is resumed. The callback codes do not line up one-to-one with the action codes.
 */
package se.soltador.app.screen.booking.serviceconfirmation

import se.soltador.app.screen.booking.addservcice.AddServiceModel
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.core.util.launchWhenLifecycleResumed

class NavigationCallback(
    private val fragment: ConfirmSelectedServicesFragment,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit = when (type) {
        0 -> {
            val model = p1 as AddServiceModel
            fragment.launchWhenLifecycleResumed(
                ScreenNavigationAction(0, fragment, model),
            )
        }
        1 -> {
            val model = p1 as EmployeeDetailsModel
            fragment.launchWhenLifecycleResumed(
                ScreenNavigationAction(1, fragment, model),
            )
        }
        // Callback code 2 maps to action code 3 (pick time), and the fallback maps to action code
        // 2 (service description), so any unknown code is treated as description data.
        2 -> {
            val model = p1 as PickTimeModel
            fragment.launchWhenLifecycleResumed(
                ScreenNavigationAction(3, fragment, model),
            )
        }
        else -> {
            val data = p1 as ServiceDescriptionModel.DefaultServiceDetailsData
            fragment.launchWhenLifecycleResumed(
                ScreenNavigationAction(2, fragment, data),
            )
        }
    }
}

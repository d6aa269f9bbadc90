/*
 * Turns one callback argument from the place screen into navigation, with caseIndex choosing the
 * branch. Each branch casts the argument to the type it expects and gives the work to
 * launchWhenLifecycleResumed. Most branches pass a PlaceActionTask or FragmentLinkAction built
 * from a fixed index and the cast value. If the argument has the wrong type, the cast throws
 * ClassCastException.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.booking.selectemployee.SelectEmployeeScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

class PlaceFragmentCallback(
    private val fragment: PlaceFragment,
    private val caseIndex: Int,
) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(2, fragment, it as PartialPlaceDetails))
            // true: the chosen services need an employee first; false: straight to confirmation.
            1 -> fragment.launchWhenLifecycleResumed {
                // The Boolean cast runs only when the deferred block runs. In the other branches
                // the cast runs before launchWhenLifecycleResumed is called.
                if (it as Boolean) {
                    SelectEmployeeScreenStarter.showSelectEmployee(fragment.parentFragmentManager)
                } else {
                    ConfirmSelectedServicesScreenStarter.show(fragment.parentFragmentManager)
                }
            }
            // The task index does not follow the case index: case 2 builds task 7 and case 6
            // builds task 5. Check both indexes before renumbering either one.
            2 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(7, fragment, it as EmployeeDetailsModel))
            3 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(3, fragment, it as ServiceDescriptionModel))
            4 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(6, fragment, it as PlaceBundleDetailsModel))
            5 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(8, fragment, it as MediaGalleryModel))
            6 -> fragment.launchWhenLifecycleResumed(PlaceActionTask(5, fragment, it as PlaceReviewsModel))
            // Cases 7 to 10 all take a String and differ only in the index handed to
            // FragmentLinkAction.
            7 -> fragment.launchWhenLifecycleResumed(FragmentLinkAction(3, fragment, it as String))
            8 -> fragment.launchWhenLifecycleResumed(FragmentLinkAction(1, fragment, it as String))
            9 -> fragment.launchWhenLifecycleResumed(FragmentLinkAction(0, fragment, it as String))
            // Any index not matched here falls to the else branch and must be a MapPlaceModel.
            // This includes case 11, which the place screen uses.
            10 -> fragment.launchWhenLifecycleResumed(FragmentLinkAction(2, fragment, it as String))
            else -> fragment.launchWhenLifecycleResumed(PlaceActionTask(4, fragment, it as MapPlaceModel))
        }
    }
}

package se.soltador.app.screen.place.details

import androidx.activity.compose.c_2
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.core.util.launchWhenLifecycleResumed
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

/**
 * Maps caseIndex to one navigation event. The argument is cast to the model that case expects, and
 * any index above 10 falls through to the map place case.
 */
class PlaceFragmentCallback(
    private val fragment: PlaceFragment,
    private val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (caseIndex) {
            // Every case defers through launchWhenLifecycleResumed, so navigation waits until the
            // fragment is resumed instead of running while it is stopped.
            0 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(2, fragment, it as PartialPlaceDetails))
            1 -> fragment.launchWhenLifecycleResumed(c_2(it as Boolean, fragment, 8))
            2 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(7, fragment, it as EmployeeDetailsModel))
            3 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(3, fragment, it as ServiceDescriptionModel))
            4 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(6, fragment, it as PlaceBundleDetailsModel))
            5 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(8, fragment, it as MediaGalleryModel))
            6 -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(5, fragment, it as PlaceReviewsModel))
            // Cases 7 to 10 all take a String and differ only in the index handed to
            // PlaceFragmentTextAction.
            7 -> fragment.launchWhenLifecycleResumed(PlaceFragmentTextAction(fragment, it as String, 3))
            8 -> fragment.launchWhenLifecycleResumed(PlaceFragmentTextAction(fragment, it as String, 1))
            9 -> fragment.launchWhenLifecycleResumed(PlaceFragmentTextAction(fragment, it as String, 0))
            10 -> fragment.launchWhenLifecycleResumed(PlaceFragmentTextAction(fragment, it as String, 2))
            else -> fragment.launchWhenLifecycleResumed(PlaceFragmentModelAction(4, fragment, it as MapPlaceModel))
        }
        return Unit
    }
}

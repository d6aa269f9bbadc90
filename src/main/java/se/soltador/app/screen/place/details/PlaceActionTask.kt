/*
 * Wraps one deferred place-screen action as a no-argument function: an integer case picks the
 * action, and `target` and `payload` are cast to the types that case expects. Cases 0 and the
 * fallback work on a `PlaceViewModel`, case 1 on an `Association`, and cases 2 to 8 open another
 * screen through a `PlaceFragment`'s parent fragment manager. The fallback calls
 * `runPendingAction`, which replays the action stored in `loginInitiator`, clears it, and then
 * pops the navigation back stack. Nothing runs until `invoke` is called.
 */
package se.soltador.app.screen.place.details

import androidx.core.os.bundleOf
import androidx.navigation.NavHostController
import se.soltador.app.common.model.Association
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.mapplace.MapPlaceScreenStarter
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionScreenStarter
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsScreenStarter
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryScreenStarter
import se.soltador.app.screen.place.reviews.PlaceReviewsFragment
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.PlaceBundleDetailsFragment
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel
import timber.log.Timber

/**
 * Because the class is itself a `() -> Unit`, an instance can be passed wherever a no-argument
 * callback is expected, with the case and its arguments captured up front.
 */
class PlaceActionTask(
    val caseIndex: Int,
    val target: Any?,
    val payload: Any?,
) : (() -> Unit) {
    /**
     * The suppression covers case 1, where `payload` is cast to a function type; erasure keeps
     * that cast from being checked when it is made.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // No branch checks its casts, so a case index paired with the wrong `target` or `payload`
        // type throws `ClassCastException`. Any index outside 0 to 8, negatives included, falls
        // into the `else` branch.
        when(caseIndex){
            // Case 0 adds the slot carried by the waitlist dialog destination to the waitlist.
            0->{
                (target as PlaceViewModel).addToWaitlist((payload as PlaceModalDestinations.AddToWaitlistDialog).slot);
            }
            1->{
                val association = target as Association
                val onOutboundLinkClick = payload as (CompanyOutboundLink) -> Unit
                val readMoreURL = association.readMoreURL
                // An association without a read-more URL makes the tap do nothing; otherwise the
                // URL is handed to the callback as an association-website link.
                if (readMoreURL != null) {
                    onOutboundLinkClick(CompanyOutboundLink.AssociationWebsite(readMoreURL))
                }
            }
            2->{
                val fragment = target as PlaceFragment
                val details = payload as PartialPlaceDetails
                val parentFragmentManager = fragment.parentFragmentManager
                val currentArgs = fragment.args
                // Reopens the place screen for the given place, keeping the current entry context
                val args = PlaceArgs(
                    details.id,
                    details,
                    currentArgs.startingPoint,
                    currentArgs.monetizeStartingPoint,
                    currentArgs.raketenId,
                    false,
                    currentArgs.searchParams,
                    currentArgs.deeplinkToOpen
                )
                // As in cases 3 to 8, the new screen is started on the fragment's parent fragment
                // manager.
                PlaceScreenStarter.start(parentFragmentManager, args)
            }
            3->{
                val fragment = target as PlaceFragment
                val model = payload as ServiceDescriptionModel
                val parentFragmentManager = fragment.parentFragmentManager
                val mainViewModel = fragment.mainViewModel
                // The fragment's `mainViewModel` is passed along with the model.
                ServiceDescriptionScreenStarter.show(parentFragmentManager, model, mainViewModel)
            }
            4->{
                val fragment = target as PlaceFragment
                val model = payload as MapPlaceModel
                MapPlaceScreenStarter.start(fragment.parentFragmentManager, model)
            }
            5->{
                val fragment = target as PlaceFragment
                val model = payload as PlaceReviewsModel
                val parentFragmentManager = fragment.parentFragmentManager
                val reviewsFragment = PlaceReviewsFragment()
                // The model goes under the key "arg_model", and the tag includes the place id, so
                // reviews for different places get different tags.
                reviewsFragment.arguments = bundleOf("arg_model" to model)
                parentFragmentManager.replaceFragment(
                    reviewsFragment,
                    "PlaceReviewsFragment_" + model.placeInfo.placeId,
                    ReplaceFragmentAnimation.TRANSLATE_LEFT
                )
            }
            6->{
                val fragment = target as PlaceFragment
                val model = payload as PlaceBundleDetailsModel
                val parentFragmentManager = fragment.parentFragmentManager
                // Logs the whole model at debug level before the screen opens.
                Timber.d(model.toString())
                val bundleDetailsFragment = PlaceBundleDetailsFragment()
                // Unlike case 5, the key here is "model" and the tag is fixed, so the tag is the
                // same for every bundle.
                bundleDetailsFragment.arguments = bundleOf("model" to model)
                parentFragmentManager.replaceFragment(
                    bundleDetailsFragment,
                    "BundleDetailsFragment",
                    ReplaceFragmentAnimation.TRANSLATE_LEFT
                )
            }
            7->{
                val fragment = target as PlaceFragment
                val model = payload as EmployeeDetailsModel
                EmployeeDetailsScreenStarter.start(fragment.parentFragmentManager, model)
            }
            8->{
                val fragment = target as PlaceFragment
                val model = payload as MediaGalleryModel
                MediaGalleryScreenStarter.show(fragment.parentFragmentManager, model)
            }
            else->{
                (target as PlaceViewModel).runPendingAction(payload as NavHostController);
            }
        }
    }
}

/**
 * Replays the action saved in `loginInitiator`. The field is read and cleared before dispatch, so
 * the stored action is consumed once.
 */
private fun (PlaceViewModel).runPendingAction(
    navController: NavHostController,
) {
    val pendingAction = this.loginInitiator
    loginInitiator = null
    // `BookEmployee` does not book directly. It sets `userDrivenNavigation` from
    // `resolveNavigation` with an empty list.
    when (pendingAction) {
        is PlaceLoginInitiator.AddToFavorites -> applyAddToFavoritesStatus()
        is PlaceLoginInitiator.BookService -> bookService(pendingAction.id)
        is PlaceLoginInitiator.BookEmployee -> uiState = uiState.copy(
            userDrivenNavigation = resolveNavigation(pendingAction.id, emptyList())
        )
        is PlaceLoginInitiator.BookSlot -> bookSlotById(pendingAction.id)
        is PlaceLoginInitiator.BuyBundle -> {
            // The bundle is looked up only once `placeDetails` is loaded. Missing details and an
            // unknown bundle id both end in the generic error.
            val bundle = this.placeDetails?.let { pd -> PlaceViewModel.findBundle(pd, pendingAction.id) }
            if (bundle != null) {
                buyBundle(bundle)
            } else {
                uiState = withGenericError(uiState)
            }
        }
        // Having no stored action when this runs is treated as an error.
        null -> uiState = withGenericError(uiState)
    }
    // The back stack is popped in every case, after the state update.
    navController.popBackStack()
}

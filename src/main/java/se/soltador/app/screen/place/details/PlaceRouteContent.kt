/*
 * Adapts the details route's composable content to PlaceScreen. It holds the view model,
 * navigation callbacks, view actions and snackbar callback given at construction and forwards them
 * unchanged on every composition. PlaceNavGraph builds one instance and calls it from the
 * "place/{id}/details" content lambda, passing the route's AnimatedContentScope and back stack
 * entry.
 */
package se.soltador.app.screen.place.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

/**
 * In PlaceNavGraph, viewActions is a kind 1 PlaceViewActions, so invoking it from the screen
 * navigates to the login route.
 */
@Suppress("LongParameterList")
class PlaceRouteContent(
    private val viewModel: PlaceViewModel,
    private val navigateToReviews: (PlaceReviewsModel) -> Unit,
    private val navigateToBookingFlow: (Boolean) -> Unit,
    private val navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    private val navigateToServiceDetails: (ServiceDescriptionModel) -> Unit,
    private val navigateToSelectService: () -> Unit,
    private val navigateToCheckout: () -> Unit,
    private val navigateToBundleDetails: (PlaceBundleDetailsModel) -> Unit,
    private val navigateToMediaGallery: (MediaGalleryModel) -> Unit,
    private val navigateToPermissionSettings: () -> Unit,
    private val navigateBack: () -> Unit,
    private val shareLink: (String) -> Unit,
    private val callNumber: (String) -> Unit,
    private val sendEmail: (String) -> Unit,
    private val openUrl: (String) -> Unit,
    private val openMap: (MapPlaceModel) -> Unit,
    private val openOtherPlace: (PartialPlaceDetails) -> Unit,
    private val viewActions: PlaceViewActions,
    private val onShowSnackbar: (String) -> Unit,
) {
    /**
     * As an operator invoke, the instance can be called like a function, as in routeContent(this,
     * entry); each recomposition of the route calls PlaceScreen again with the same arguments.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Each field maps to the PlaceScreen parameter of the same name, except
        // navigateToMediaGallery, which PlaceScreen takes as goToMediaGallery.
        PlaceScreen(
            viewModel = viewModel,
            navigateToReviews = navigateToReviews,
            navigateToBookingFlow = navigateToBookingFlow,
            navigateEmployeeDetails = navigateEmployeeDetails,
            navigateToServiceDetails = navigateToServiceDetails,
            navigateToSelectService = navigateToSelectService,
            navigateToCheckout = navigateToCheckout,
            navigateToBundleDetails = navigateToBundleDetails,
            goToMediaGallery = navigateToMediaGallery,
            navigateToPermissionSettings = navigateToPermissionSettings,
            navigateBack = navigateBack,
            shareLink = shareLink,
            callNumber = callNumber,
            sendEmail = sendEmail,
            openUrl = openUrl,
            openMap = openMap,
            openOtherPlace = openOtherPlace,
            viewActions = viewActions,
            onShowSnackbar = onShowSnackbar,
        )
    }
}

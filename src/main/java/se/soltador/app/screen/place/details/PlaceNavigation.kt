/*
 * Hosts a nested navigation graph named "place" that starts at the details route for the view
 * model's place id. The destinations come from PlaceNavGraph, which receives every outward
 * navigation and action callback unchanged, along with this host's own controller and both view
 * models.
 */
package se.soltador.app.screen.place.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

@Composable
fun PlaceNavigation(
    viewModel: PlaceViewModel,
    mainViewModel: MainViewModel,
    navigateToReviews: (PlaceReviewsModel) -> Unit,
    navigateToBookingFlow: (Boolean) -> Unit,
    navigateEmployeeDetails: (EmployeeDetailsModel) -> Unit,
    navigateToServiceDetails: (ServiceDescriptionModel) -> Unit,
    navigateToSelectService: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToBundleDetails: (PlaceBundleDetailsModel) -> Unit,
    navigateToPermissionSettings: () -> Unit,
    navigateToMediaGallery: (MediaGalleryModel) -> Unit,
    navigateBack: () -> Unit,
    shareLink: (String) -> Unit,
    callNumber: (String) -> Unit,
    sendEmail: (String) -> Unit,
    openUrl: (String) -> Unit,
    openMap: (MapPlaceModel) -> Unit,
    openOtherPlace: (PartialPlaceDetails) -> Unit,
) {
    // rememberNavController keeps one controller across recompositions. The same instance is
    // passed into the graph builder below, so it is also one of the remember keys.
    val navController = rememberNavController()
    // The start route is built by plain text replacement of the {id} placeholder. For example, id
    // 42 gives "place/42/details". The result has to match a route declared in PlaceNavGraph.
    NavHost(
        navController = navController,
        startDestination = "place/{id}/details".replace(
            "{id}",
            viewModel.args.id.toString()
        ),
        route = "place",
        // The graph builder is kept across recompositions while its inputs stay the same
        builder = remember(
            viewModel,
            navigateToReviews,
            navigateToBookingFlow,
            navigateEmployeeDetails,
            navigateToServiceDetails,
            navigateToSelectService,
            navigateToCheckout,
            navigateToBundleDetails,
            navigateToMediaGallery,
            navigateToPermissionSettings,
            navController,
            navigateBack,
            shareLink,
            callNumber,
            sendEmail,
            openUrl,
            openMap,
            openOtherPlace,
            mainViewModel,
        ) {
            // PlaceNavGraph is called here only to produce the builder value that NavHost runs to
            // declare its destinations. Keys are compared by equality, so a caller that passes a
            // new lambda instance on each recomposition causes the graph builder to be recreated
            // each time. The place id is read from viewModel and is not a separate key.
            PlaceNavGraph(
                viewModel = viewModel,
                navigateToReviews = navigateToReviews,
                navigateToBookingFlow = navigateToBookingFlow,
                navigateEmployeeDetails = navigateEmployeeDetails,
                navigateToServiceDetails = navigateToServiceDetails,
                navigateToSelectService = navigateToSelectService,
                navigateToCheckout = navigateToCheckout,
                navigateToBundleDetails = navigateToBundleDetails,
                navigateToMediaGallery = navigateToMediaGallery,
                navigateToPermissionSettings = navigateToPermissionSettings,
                navigateBack = navigateBack,
                shareLink = shareLink,
                callNumber = callNumber,
                sendEmail = sendEmail,
                openUrl = openUrl,
                openMap = openMap,
                openOtherPlace = openOtherPlace,
                mainViewModel = mainViewModel,
                navController = navController,
            )
        }
    )
}

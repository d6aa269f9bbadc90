/*
 * Registers the place routes on a NavGraphBuilder: "place/{id}/details" renders the place screen
 * through one shared PlaceRouteContent, and "place/login" shows the login flow. The details screen
 * reaches login through a PlaceViewActions of kind 1, which navigates to the literal
 * "place/login", so that string and the route registered here must stay identical. Snackbar text
 * from the screen is wrapped in SnackbarData and pushed to the MainViewModel.
 */
package se.soltador.app.screen.place.details

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.screen.account.login.LoginNavigation
import se.soltador.app.screen.main.MainViewModel
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.theme.ProvideTheme
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.screen.mapplace.MapPlaceModel
import se.soltador.app.screen.place.description.service.ServiceDescriptionModel
import se.soltador.app.screen.place.employeedetails.EmployeeDetailsModel
import se.soltador.app.screen.place.mediagallery.MediaGalleryModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.app.screen.placebundles.model.PlaceBundleDetailsModel

@Suppress("LongParameterList", "FunctionName")
class PlaceNavGraph(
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
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Built once per invoke and shared by every composition of the details route, so all back
        // stack entries of that route use the same view model and callbacks.
        val routeContent = PlaceRouteContent(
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
            // Kind 1 navigates to the login route.
            viewActions = PlaceViewActions(
                kind = 1,
                target = navController,
            ),
            onShowSnackbar = { mainViewModel.updateSnackbarData(SnackbarData(it)) },
        )
        // The composable's AnimatedContentScope receiver (this) and the back stack entry are
        // handed straight to PlaceRouteContent.
        builder.composable(
            route = "place/{id}/details",
            content = { entry -> routeContent(this, entry) },
        )
        builder.composable(
            route = "place/login",
            content = { entry ->
                ProvideTheme(false, false) {
                    // Backing out of login pops the login entry off the back stack. The third
                    // argument is a PlaceActionTask of kind 9 built from the same view model and
                    // NavHostController, and the whole flow renders inside ProvideTheme.
                    LoginNavigation(mainViewModel, { navController.popBackStack() }, PlaceActionTask(9, viewModel, navController))
                }
            },
        )
    }
}

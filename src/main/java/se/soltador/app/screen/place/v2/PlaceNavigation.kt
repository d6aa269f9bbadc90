/*
 * Hosts a nested navigation graph for one place, starting at that place's details destination. A
 * NavHostController is remembered here and passed to PlaceNavGraph, which builds the graph's
 * destinations. PlaceNavGraph also receives both view models and every outward callback. The
 * callbacks leave this host, while the controller moves between destinations inside it.
 */
package se.soltador.app.screen.place.v2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.v2.model.PlaceViewModel

@Composable
fun PlaceNavigation(
    viewModel: PlaceViewModel,
    mainViewModel: MainViewModel,
    navigateToReviews: (id: String) -> Unit,
    navigateToBookingFlow: (id: String) -> Unit,
    navigateEmployeeDetails: (id: String) -> Unit,
    navigateToServiceDetails: (id: String) -> Unit,
    navigateToSelectService: () -> Unit,
    navigateToCheckout: () -> Unit,
    navigateToBundleDetails: (serviceId: String) -> Unit,
    goToMediaGallery: (imageUrl: String) -> Unit,
    navigateBack: () -> Unit,
    shareLink: (link: String) -> Unit,
    callNumber: (number: String) -> Unit,
    sendEmail: (email: String) -> Unit,
    openUrl: (url: String) -> Unit,
    openMap: (address: String) -> Unit,
    openOtherPlace: (placeId: String) -> Unit,
) {
    // rememberNavController keeps the same controller across recompositions, so the back stack
    // inside this host survives them; a new controller on each pass would start again at the start
    // destination.
    val navController: NavHostController =
        rememberNavController()

    // The start route is built from the argument place id, e.g. placeId "42" gives
    // "place/42/details". NavHost needs this string to match a route the builder registers, and
    // the whole graph sits under the route "place".
    NavHost(
        navController = navController,
        startDestination = "place/${viewModel.args.placeId}/details",
        route = "place",
        builder = {
            PlaceNavGraph(
                viewModel = viewModel,
                navigateToReviews = navigateToReviews,
                navigateToBookingFlow = navigateToBookingFlow,
                navigateEmployeeDetails = navigateEmployeeDetails,
                navigateToServiceDetails = navigateToServiceDetails,
                navigateToSelectService = navigateToSelectService,
                navigateToCheckout = navigateToCheckout,
                navigateToBundleDetails = navigateToBundleDetails,
                goToMediaGallery = goToMediaGallery,
                navigateBack = navigateBack,
                shareLink = shareLink,
                callNumber = callNumber,
                sendEmail = sendEmail,
                openUrl = openUrl,
                openMap = openMap,
                openOtherPlace = openOtherPlace,
                mainViewModel = mainViewModel,
                navController = navController
            )
        }
    )
}

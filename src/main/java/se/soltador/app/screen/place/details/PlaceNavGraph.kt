package se.soltador.app.screen.place.details

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import se.soltador.app.common.ui.composeui.ComposeLambdaSwitch
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.place.reviews.PlaceReviewsModel

/**
 * Registers two destinations: the place details screen and the login screen reached from it.
 */
@Suppress("LongParameterList", "FunctionName")
class PlaceNavGraph(
    private val viewModel: PlaceViewModel,
    private val onTabSelected: (String) -> Unit,
    private val onMapClick: (Location) -> Unit,
    private val onCallClick: (String) -> Unit,
    private val onEmailClick: (String) -> Unit,
    private val onBookClick: () -> Unit,
    private val onShareClick: () -> Unit,
    private val onReviewsClick: (PlaceReviewsModel) -> Unit,
    private val onGalleryClick: (CompanyDetailsData) -> Unit,
    private val onLoginClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val onBackClick: (Boolean) -> Unit,
    private val onSectionClick: (SectionType) -> Unit,
    private val onMoreClick: (MoreInfo) -> Unit,
    private val onInfoClick: (String) -> Unit,
    private val onSnackbarAction: (SnackbarAction) -> Unit,
    private val onNavigate: (NavRoute) -> Unit,
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController,
) : NavGraphBuilder.() -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // "{id}" is a path argument, so this destination matches every place id.
        builder.composable(
            route = "place/{id}/details",
            content = PlaceRouteContent(
                viewModel = viewModel,
                onTabSelected = onTabSelected,
                onMapClick = onMapClick,
                onCallClick = onCallClick,
                onEmailClick = onEmailClick,
                onBookClick = onBookClick,
                onShareClick = onShareClick,
                onReviewsClick = onReviewsClick,
                onGalleryClick = onGalleryClick,
                onLoginClick = onLoginClick,
                // Kind 1 navigates to the login route.
                viewActions = PlaceViewActions(
                    kind = 1,
                    target = navController,
                ),
                onRetry = onRetry,
                onBackClick = onBackClick,
                onSectionClick = onSectionClick,
                onMoreClick = onMoreClick,
                onInfoClick = onInfoClick,
                onSnackbarAction = onSnackbarAction,
                onNavigate = onNavigate,
                onBackPressed = mainViewModel::updateSnackbarData,
            ),
        )
        // This route string must match the one PlaceViewActions kind 1 navigates to. Navigating to
        // a route missing from the graph throws.
        builder.composable(
            route = "place/login",
            content = ComposeLambdaSwitch(
                mainViewModel,
                navController::popBackStack,
                PlaceActionTask(9, viewModel, navController),
                3,
            ),
        )
    }
}

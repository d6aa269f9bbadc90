package se.soltador.app.screen.place.details

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import se.soltador.app.screen.place.reviews.PlaceReviewsModel
import se.soltador.design.mp.components.SnackbarData

/**
 * Content for the details destination. The animation scope and back stack entry are ignored, so
 * the id from the route is never read here.
 */
@Suppress("LongParameterList")
class PlaceRouteContent(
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
    private val viewActions: PlaceViewActions,
    private val onRetry: () -> Unit,
    private val onBackClick: (Boolean) -> Unit,
    private val onSectionClick: (SectionType) -> Unit,
    private val onMoreClick: (MoreInfo) -> Unit,
    private val onInfoClick: (String) -> Unit,
    private val onSnackbarAction: (SnackbarAction) -> Unit,
    private val onNavigate: (NavRoute) -> Unit,
    private val onBackPressed: (SnackbarData) -> Unit,
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // Two callbacks change name on the way through: onShareClick becomes onShare and
        // onLoginClick becomes onLogin.
        PlaceScreen(
            viewModel = viewModel,
            onTabSelected = onTabSelected,
            onMapClick = onMapClick,
            onCallClick = onCallClick,
            onEmailClick = onEmailClick,
            onBookClick = onBookClick,
            onShare = onShareClick,
            onReviewsClick = onReviewsClick,
            onGalleryClick = onGalleryClick,
            onLogin = onLoginClick,
            viewActions = viewActions,
            onRetry = onRetry,
            onBackClick = onBackClick,
            onSectionClick = onSectionClick,
            onMoreClick = onMoreClick,
            onInfoClick = onInfoClick,
            onSnackbarAction = onSnackbarAction,
            onNavigate = onNavigate,
            onBackPressed = onBackPressed,
        )
    }
}

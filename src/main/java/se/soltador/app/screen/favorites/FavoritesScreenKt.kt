package se.soltador.app.screen.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import se.soltador.app.common.model.PartialAddress
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.nps.NPSScreen
import se.soltador.design.components.ClickableCard
import se.soltador.design.model.RatingInfo
import se.soltador.design.mp.components.SnackbarData
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.LazyScaffold

/**
 * Tapping anywhere on the card calls onClick, and the content gets medium padding on all sides.
 */
@Composable
fun FavoriteItemCard(
    name: String,
    address: PartialAddress,
    ratingInfo: RatingInfo,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    isPopular: Boolean = false,
    isPromoted: Boolean = false,
    onClick: () -> Unit,
) {
    ClickableCard(
        onClick,
        null,
        modifier,
        contentPadding = PaddingValues(
            all = BokaTheme.spacing.medium
        )
    ) {
        FavoriteItemCardContent(
            name = name,
            address = address,
            ratingInfo = ratingInfo,
            imageUrl = imageUrl,
            isBestPriceGuaranteeAvailable = isPopular,
            isPromoted = isPromoted,
        )
    }
}

@Composable
fun FavoritesContent(
    state: FavoriteUiState,
    onBannerClick: (BannerData) -> Unit,
    navigateToPlaceDetails: (FavoriteItem) -> Unit,
    onSortModePressed: () -> Unit,
    tryAgainClicked: () -> Unit,
    navigateToSearch: () -> Unit,
) {
    LazyScaffold(
        topAppBar = {
            FavoritesTopBar(state = state, onSortModeClick = onSortModePressed)
        },
        // The list scrolls back to the top whenever the sort mode changes
        lazyListState = remember(state.sortMode.ordinal) {
            // Keyed on the ordinal, so a new state is only built when the mode changes; other
            // recompositions keep the current scroll position.
            LazyListState(0, 0)
        },
        contentPadding = menuBarContentPadding(PaddingValues(vertical = BokaTheme.spacing.medium)),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
        emptyContent = { FavoritesEmptyState() },
        showLoader = state.isInitialLoading(),
    ) {
        favoritesListItems(
            state = state,
            tryAgainClicked = tryAgainClicked,
            onBannerClick = onBannerClick,
            navigateToPlaceDetails = navigateToPlaceDetails,
            navigateToSearch = navigateToSearch,
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FavoritesScreen(
    viewModel: FavoritesViewModel,
    navigateBack: () -> Unit,
    navigateToPlaceDetails: (PartialPlaceDetails) -> Unit,
    navigateToSearch: () -> Unit,
    onBannerClick: (BannerData) -> Unit,
    showSnackbar: (SnackbarData) -> Unit,
) {
    val state = viewModel.getUiState()

    FavoritesContent(
        state = state,
        navigateToPlaceDetails = { favoriteItem ->
            viewModel.onFavoriteClicked(favoriteItem)
            navigateToPlaceDetails(favoriteItem.place)
        },
        tryAgainClicked = viewModel::tryAgainClicked,
        onSortModePressed = viewModel::showSortModeDialog,
        navigateToSearch = navigateToSearch,
        onBannerClick = { bannerData ->
            viewModel.onBannerClicked(bannerData)
            onBannerClick(bannerData)
        },
    )

    // System back is always intercepted while this screen is composed and routed to navigateBack.
    BackHandler { navigateBack() }

    // Only one sheet can be open at a time, because dialogToShow is a single value. Both sheets
    // close through closeDialog.
    when (state.dialogToShow) {
        null -> {} // no dialog shown
        FavoritesDialog.SortModeSheet -> {
            FavoriteSortModeSheet(
                sortMode = state.sortMode,
                onSortModeSelected = viewModel::onSortModeChanged,
                onDismiss = viewModel::closeDialog
            )
        }
        FavoritesDialog.NpsSheet -> {
            NPSScreen(
                onClose = viewModel::closeDialog,
                showSnackbar = showSnackbar,
            )
        }
    }

    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.onCreate()
    }

    // This fires again on every resume, such as when returning from place details, unlike the
    // ON_CREATE handler above.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
}

@Composable
fun FavoritesIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            FavoritesIcon()
        }
    )
}

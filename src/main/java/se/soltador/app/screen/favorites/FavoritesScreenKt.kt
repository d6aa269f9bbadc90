/*
 * Builds the favorites screen in Compose: a header with a sort button, then a lazy list that shows
 * a loading skeleton, an error state, an empty state or one card per saved place. FavoritesScreen
 * reads a FavoriteUiState from FavoritesViewModel and passes it down to the stateless
 * FavoritesContent, which lays out the scaffold and fills it through favoritesListItems. User
 * actions travel back up as callbacks, and FavoritesScreen reports each click to the view model
 * before it navigates. The view model's dialogToShow picks which bottom sheet, if any, appears,
 * and the screen forwards its create and resume lifecycle events to the view model.
 */
package se.soltador.app.screen.favorites

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.prod.R
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedButton
import se.soltador.design.components.emptyState
import se.soltador.design.components.review.RatingLabel
import se.soltador.design.components.toolbar.AppHeader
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
 * Makes the whole card one click target by wrapping FavoriteItemCardContent in a ClickableCard
 * with medium padding on every side.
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

/**
 * Holds no view model; it only renders the given state and hands every event to its callbacks,
 * which FavoritesScreen supplies.
 */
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
        topBar = {
            FavoritesTopBar(state = state, onSortModeClick = onSortModePressed)
        },
        // The list scrolls back to the top whenever the sort mode changes
        listState = remember(state.sortMode.ordinal) {
            // Within one sort mode the same list state survives recomposition, so a data refresh
            // keeps the scroll position, while a new ordinal discards it and starts at item 0,
            // offset 0.
            LazyListState(0, 0)
        },
        contentPadding = PaddingValues(vertical = BokaTheme.spacing.medium).menuBarContentPadding(),
        verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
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
    // The state is read again on every recomposition and drives the list, the header button and
    // the choice of sheet below.
    val state = viewModel.getUiState()

    // Both wrapped callbacks tell the view model first and navigate second, so the click is
    // recorded before the screen hands control to the caller.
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

    // While this screen is composed, the system back gesture is intercepted and routed to
    // navigateBack.
    BackHandler { navigateBack() }

    // dialogToShow holds a single value, so at most one sheet shows at a time, and both sheets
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

    // onCreate is tied to the create event, while onResume runs on every resume, for example again
    // after returning from place details.
    LifecycleEventEffect(Lifecycle.Event.ON_CREATE) {
        viewModel.onCreate()
    }

    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.onResume()
    }
}

/**
 * The header: the favorites title, with the sort button once there are favorites to sort.
 */
@Composable
fun FavoritesTopBar(state: FavoriteUiState, onSortModeClick: () -> Unit) {
    AppHeader(stringResource(R.string.generic_favorites)) {
        // The sort button animates out when the list becomes empty, for example after the last
        // favorite is removed, and back in once favorites exist.
        AnimatedVisibility(visible = state.favorites.isNotEmpty()) {
            FavoritesIconButton(onClick = onSortModeClick)
        }
    }
}

/**
 * The list body: the skeleton while the first load runs, the error or empty state, else the cards
 * with the banner after the first one.
 */
fun LazyListScope.favoritesListItems(
    state: FavoriteUiState,
    tryAgainClicked: () -> Unit,
    onBannerClick: (BannerData) -> Unit,
    navigateToPlaceDetails: (FavoriteItem) -> Unit,
    navigateToSearch: () -> Unit,
) {
    // The branches are checked in order, so an error with an empty list shows the error state
    // rather than the empty state, and the initial load hides both.
    when {
        state.isInitialLoading -> item {
            FavoritesSkeleton(Modifier.padding(horizontal = BokaTheme.spacing.medium))
        }
        state.hasError -> item {
            emptyState(
                stringResource(R.string.oops),
                stringResource(R.string.generic_error_message_try_again),
                Modifier.padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.medium),
            ) {
                OutlinedButton(stringResource(R.string.try_again), ButtonSize.LARGE, tryAgainClicked)
            }
        }
        state.favorites.isEmpty() -> item { FavoritesEmptyState(navigateToSearch) }
        else -> itemsIndexed(state.favorites) { index, favorite ->
            val place = favorite.place
            FavoriteItemCard(
                name = place.name,
                address = place.address ?: PartialAddress(null, ""),
                ratingInfo = place.rating ?: RatingInfo(0f, "", "", emptyList(), 0),
                modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium),
                imageUrl = place.icon,
                onClick = { navigateToPlaceDetails(favorite) },
            )
            // The banner sits inside the first item, so it scrolls with the first card and appears
            // even when there is only one favorite; nothing is drawn when middleBanner is null.
            if (index == 0) state.middleBanner?.let {
                Banner(it, onBannerClick, Modifier.padding(top = BokaTheme.spacing.medium))
            }
        }
    }
}

/**
 * Shown when the user has no favorites yet; the button leads to search.
 */
@Composable
fun FavoritesEmptyState(navigateToSearch: () -> Unit) {
    // Unlike the error state, this one fills the width and uses large vertical padding.
    emptyState(
        stringResource(R.string.favorites_empty_title),
        stringResource(R.string.favorites_empty_message),
        Modifier.fillMaxWidth().padding(horizontal = BokaTheme.spacing.medium, vertical = BokaTheme.spacing.large),
    ) {
        OutlinedButton(stringResource(R.string.favorites_empty_cta), ButtonSize.LARGE, navigateToSearch)
    }
}

/**
 * The card body: the place's image, then its name, address and rating.
 */
@Composable
fun FavoriteItemCardContent(
    name: String,
    address: PartialAddress,
    ratingInfo: RatingInfo,
    imageUrl: String?,
    isBestPriceGuaranteeAvailable: Boolean,
    isPromoted: Boolean,
) {
    // The avatar stays on the left, and the text column to its right stacks name, address and
    // rating.
    Row(horizontalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium)) {
        AvatarImageOrShop(imageUrl, AvatarSize.L)
        Column {
            Text(name, style = BokaTheme.typography.body.strong, color = BokaTheme.colors.text.primary)
            // listOfNotNull drops only null parts: a street "Storgatan 1" with city "Lund" shows
            // "Storgatan 1, Lund", a null street shows just "Lund", and both null give an empty
            // line.
            Text(
                listOfNotNull(address.street, address.city).joinToString(", "),
                style = BokaTheme.typography.body.regular,
                color = BokaTheme.colors.text.secondary,
            )
            // The label gets the formatted score, raw score and count from ratingInfo; the
            // trailing lambda it receives does nothing.
            RatingLabel(ratingInfo.formattedScore, ratingInfo.score, ratingInfo.ratingCount, {})
        }
    }
}

@Composable
fun FavoritesIcon() {
    // The string resource serves as the icon's content description for accessibility services.
    Icon(painterResource(R.drawable.ic_sort), stringResource(R.string.favorites_sort_label))
}

@Composable
fun FavoritesIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // IconButton gives the sort icon its touch target and click handling.
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = {
            FavoritesIcon()
        }
    )
}

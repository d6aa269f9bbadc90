/*
 * Renders the favorites screen: a header, then either an empty state that offers a search or the
 * list of saved places, with a promotional banner placed inside the second row. FavoritesScreen
 * reads everything from the view model's uiState and writes new copies back to it directly. It
 * clears navigatedFromFavorites before leaving through a place or banner tap, hides the NPS
 * overlay when it closes, and sets error to null after showing a snackbar. It also calls
 * model.onResume on every ON_RESUME lifecycle event. Each row comes from FavoriteListItem, which
 * combines an avatar with a heart badge, optional tags, the name and a single-line LocationLabel.
 */
package se.soltador.app.screen.favorites.v2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect

import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.common.model.PlacePreview
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.common.ui.composeui.TagRow
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.bannerType
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.prod.R
import se.soltador.app.screen.nps.NPSScreen
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.FormatUtils
import se.soltador.design.components.AppBarWithBack
import se.soltador.design.components.AppBarWithTitle
import se.soltador.design.components.BDListItem
import se.soltador.design.components.EmptyState
import se.soltador.design.components.EmptyStateWithAction
import se.soltador.design.components.SnackbarData
import se.soltador.design.components.avatar.AvatarImageOrShop
import se.soltador.design.components.avatar.AvatarSize
import se.soltador.design.components.scaffold.ListScaffoldWithHeader
import se.soltador.design.theme.BDTheme

/**
 * Navigation and snackbar display are passed in as callbacks, so this composable only decides when
 * to call them and what to write to uiState first.
 */
@Composable
fun FavoritesScreen(
    model: FavoritesViewModel,
    navigateBack: () -> Unit,
    navigateToPlaceDetails: (place: PlacePreview) -> Unit,
    navigateToSearch: () -> Unit,
    onBannerClick: (bannerData: BannerData) -> Unit,
    showSnackbar: (snackbarData: SnackbarData) -> Unit,
) {
    val state = model.uiState
    val context = LocalContext.current

    // Despite its name, this is the scaffold's loading state, not the list; the rows are built
    // from state.favorites.
    val favorites = state.loadingState

    // The list builder is remembered with the current state as a key, so every new uiState copy
    // rebuilds it; reusing a stale lambda would render old favorites or an old banner.
    val content: LazyListScope.() -> Unit =
        remember(state, navigateToSearch, model, onBannerClick, navigateToPlaceDetails) {
            {
                // An empty list produces one item holding the empty state, whose action button
                // goes to search.
                if (state.favorites.isEmpty()) {
                    item {
                        val modifier = Modifier.padding(top = BDTheme.spacing.xl)
                        EmptyState(
                            title = stringResource(id = R.string.favorites_empty_title),
                            caption = stringResource(id = R.string.favorites_empty_message),
                            modifier = modifier,
                            action = EmptyStateWithAction(
                                label = stringResource(id = R.string.make_a_search),
                                onActionClick = navigateToSearch,
                            ),
                            icon = R.drawable.ic_favorites_empty_state,
                        )
                    }
                } else {
                    // The banner is emitted inside the item at index 1, so it sits above the
                    // second favorite within the same row. For favorites [A, B, C] the list reads
                    // A, banner, B, C. With zero or one favorite, no banner is shown.
                    itemsIndexed(state.favorites) { index, preview ->
                        val middleBanner = state.middleBanner

                        // The middle banner is placed right after the first favorite.
                        if (index == 1 && middleBanner != null) {
                            // Tracks the CTA's analytics event only when both cta and its
                            // analyticsEvent are non-null, then updates state, then navigates, so
                            // the event and the flag change happen before the screen is left.
                            val onClick: (BannerData) -> Unit = remember(model, middleBanner, onBannerClick) {
                                { bannerData ->
                                    middleBanner.cta?.analyticsEvent?.let { event ->
                                        model.analytics.analyticsManager.trackEvent(
                                            event,
                                            Analytic.Screen.FAVORITES,
                                            AnalyticEntity(Analytic.Property.BANNER_TYPE, bannerType(middleBanner)),
                                        )
                                    }

                                    // The flag is cleared before onBannerClick runs, so uiState
                                    // already holds false when navigation starts.
                                    model.uiState = model.uiState.copy(navigatedFromFavorites = false)

                                    onBannerClick.invoke(bannerData)
                                }
                            }

                            Banner(
                                banner = middleBanner,
                                onClick = onClick,
                                modifier = Modifier.clip(BDTheme.shapes.medium),
                            )

                            // Spacing between rows comes from the scaffold's arrangement, but the
                            // banner and the favorite share one item, so this spacer separates
                            // them.
                            Spacer(modifier = Modifier.height(BDTheme.spacing.m))
                        }

                        // Remembered per preview, so each row keeps a stable click handler until
                        // its place, the model or the navigation callback changes.
                        val onPlaceTap = remember(model, preview, navigateToPlaceDetails) {
                            {
                                // Company info entities are spread as varargs after the event name
                                // and the screen label.
                                model.analytics.analyticsManager.logEvent(
                                    Analytic.Event.FAVORITE_CLICKED,
                                    "favorites",
                                    *AnalyticsUtils.getCompanyInfoEntities(
                                        CompanyInfoAnalytics(
                                            id = preview.id,
                                            name = preview.name,
                                            placeSourceType = preview.placeSource,
                                        ),
                                    ),
                                )

                                model.uiState = model.uiState.copy(navigatedFromFavorites = false)

                                navigateToPlaceDetails.invoke(preview)
                            }
                        }

                        // A missing partialAddress gives an empty location string, and
                        // hasNewServices is true only for a non-null, non-empty list.
                        FavoriteListItem(
                            imageUrl = preview.profileImageURL,
                            name = preview.name,
                            location = preview.partialAddress?.let { partialAddress ->
                                FormatUtils.formatPartialAddress(partialAddress)
                            } ?: "",
                            hasNewServices = !preview.newServices.isNullOrEmpty(),
                            campaignAvailable = preview.placeSettings.isCampaignAvailable,
                            onClick = onPlaceTap,
                        )
                    }
                }
            }
        }

    // The header shows a back arrow only when displayBackButton is set; otherwise it shows the
    // title alone.
    ListScaffoldWithHeader(
        header = {
            if (state.displayBackButton) {
                AppBarWithBack(
                    title = stringResource(id = R.string.generic_favorites),
                    onBackPressed = navigateBack,
                )
            } else {
                AppBarWithTitle(title = stringResource(id = R.string.generic_favorites))
            }
        },
        backgroundColor = Color.Transparent,
        verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.m),
        loadingState = favorites,
        skeletonLambda = {},
        content = content,
    )

    // System back always calls navigateBack, even when the header shows no back arrow.
    BackHandler(
        onBack = navigateBack,
    )

    // The NPS overlay is composed only while showNPS is true; closing it writes false, which
    // removes it on the next recomposition.
    if (state.showNPS) {
        val closeNps = remember(model) {
            { model.uiState = model.uiState.copy(showNPS = false) }
        }

        NPSScreen(
            navigateToRoute = null,
            closeNPS = closeNps,
            showSnackbar = showSnackbar,
        )
    }

    if (state.hasError) {
        // Keyed on Unit, the effect runs once each time this branch enters composition. It shows
        // the generic error message, then sets error to null.
        LaunchedEffect(Unit) {
            showSnackbar(SnackbarData(context.getString(R.string.generic_error_message)))

            model.uiState = model.uiState.copy(error = null)
        }
    }

    // The remembered lambda keeps the same callback across recompositions, and onResume runs on
    // every resume, including returns from details or search.
    LifecycleEventEffect(
        event = Lifecycle.Event.ON_RESUME,
        onEvent = remember(model) { { model.onResume() } },
    )
}

/**
 * Lays out one favorite row: a chevron on the right, the avatar with a heart badge on the left,
 * and tags, name and location in the middle. Both side slots are top-aligned, and the row has an
 * accent-colored border.
 */
@Composable
fun FavoriteListItem(
    name: String,
    location: String,
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    hasNewServices: Boolean = false,
    campaignAvailable: Boolean = false,
    onClick: () -> Unit,
) {
    BDListItem(
        modifier = modifier,
        rightSlot = {
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
            )
        },
        onClick = onClick,
        leftSlot = {
            Box(contentAlignment = Alignment.BottomEnd) {
                // The heart is drawn after the avatar in a Box aligned to BottomEnd, so it
                // overlaps the avatar's bottom-right corner.
                AvatarImageOrShop(
                    url = imageUrl,
                    size = AvatarSize.M,
                )

                FavoriteHeartIcon()
            }
        },
        contentPadding = PaddingValues(
            vertical = BDTheme.spacing.l,
            horizontal = BDTheme.spacing.m,
        ),
        leftSlotVerticalAlignment = Alignment.Top,
        shape = BDTheme.shapes.medium,
        centralSlot = {
            Column(
                verticalArrangement = Arrangement.spacedBy(BDTheme.spacing.xs, Alignment.Top),
                horizontalAlignment = Alignment.Start,
            ) {
                // TagRow is emitted only when at least one tag applies; the campaign tag always
                // comes before the news tag.
                if (campaignAvailable || hasNewServices) {
                    TagRow(
                        tags = listOfNotNull(
                            if (campaignAvailable) Tag.Local.Campaign else null,
                            if (hasNewServices) Tag.Local.News() else null,
                        ),
                    )
                }

                Text(
                    text = name,
                    style = BDTheme.typography.subtitle,
                )

                LocationLabel(
                    text = location,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
        rightSlotVerticalAlignment = Alignment.Top,
        borderColor = BDTheme.colors.accent,
        borderWidth = BDTheme.borders.thin,
    )
}

@Composable
fun FavoriteHeartIcon() {
    // Clip comes before background, so the badge fill is drawn as a circle even though the
    // background is given a RectangleShape.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(BDTheme.colors.badgeBackground, RectangleShape)
            .size(BDTheme.size.smallIcon),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_heart_filled),
            contentDescription = null,
            modifier = Modifier.size(BDTheme.spacing.s),
            tint = BDTheme.colors.accent,
        )
    }
}

@Composable
fun LocationLabel(
    text: String,
    modifier: Modifier,
) {
    // The icon keeps its fixed size, and the text takes the rest of the full-width row.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BDTheme.spacing.xs, Alignment.Start),
    ) {
        Image(
            modifier = Modifier.size(BDTheme.size.smallIcon),
            painter = painterResource(id = R.drawable.ic_location),
            contentDescription = null,
        )

        // Long addresses stay on one line and are cut off with an ellipsis instead of wrapping.
        Text(
            text = text,
            color = BDTheme.colors.textSecondary,
            style = BDTheme.typography.caption,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/*
 * Renders search results as a plain Column rather than a lazy list, so every card in every section
 * is composed at once. NonLazySearchResultColumn shows either an empty-state card or the main
 * results, which may have a header naming the search term. It then adds nearby and popular
 * sections. Each section is drawn by SearchResultSection, which lays out one card per result and
 * can insert a single banner after a chosen index. The click callbacks are handed unchanged from
 * the caller to the cards and the banner.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import se.soltador.app.common.model.locationLabel
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/**
 * The column is at least `width` wide and can grow wider. The nearby and popular sections below
 * are decided on their own, so they can appear under the empty-state card as well as under the
 * main results.
 */
@Composable
fun NonLazySearchResultColumn(
    uiState: SearchUiState,
    navigateToSearchParameters: () -> Unit,
    navigateToPlaceDetails: (PlaceSearchResult) -> Unit,
    onBannerClicked: (BannerData) -> Unit,
    onAssociationTagClick: (PlaceSearchResult) -> Unit,
    width: Dp,
) {
    val searchState = uiState
    val searchParams = searchState.searchParams
    Column(
        modifier = Modifier.widthIn(min = width),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When searchResults is empty, this branch shows only the empty-state card, using
        // emptyStateSearchText. The header and the main section are skipped.
        if (searchState.searchResults.isEmpty()) {
            SearchEmptyStateCard(
                searchTerm = searchState.emptyStateSearchText,
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.medium,
                    vertical = BokaTheme.spacing.large
                )
            )
        } else {

            val searchTerm = searchParams.searchTerm
            // A null or empty term gives a medium spacer instead of the header. A term made only
            // of spaces, such as "  ", passes this check and reaches the header, where takeIf
            // turns it into null.
            if (!searchTerm.isNullOrEmpty()) {
                SearchMetadataHeader(
                    // A blank search term is shown as no term at all
                    serviceName = searchTerm.takeIf { it.isNotBlank() },
                    location = searchParams.location.locationLabel(),
                    modifier = Modifier,
                    count = searchState.totalSearchResultCount,
                    formattedCount = searchState.totalSearchResultCountFormatted,
                    onSearchTermClick = navigateToSearchParameters
                )
            } else {
                Spacer(modifier = Modifier.height(BokaTheme.spacing.medium))
            }

            Column(
                verticalArrangement = Arrangement.spacedBy(BokaTheme.spacing.medium),
                horizontalAlignment = Alignment.Start
            ) {
                // The main section has no title or icon, so it draws no header. middleBanner
                // appears only if middleBannerPosition equals an index of searchResults.
                SearchResultSection(
                    items = searchState.searchResults,
                    onItemClick = navigateToPlaceDetails,
                    spacing = BokaTheme.spacing.medium,
                    banner = searchState.middleBanner,
                    bannerPosition = searchState.middleBannerPosition,
                    onBannerAction = onBannerClicked,
                    onSecondaryClick = onAssociationTagClick,
                )
            }
        }

        // Nearby results need both locationActive and a non-empty list. Without either, the
        // section is left out entirely.
        if (searchState.locationActive && searchState.nearbyResults.isNotEmpty()) {
            SearchResultSection(
                items = searchState.nearbyResults,
                onItemClick = navigateToPlaceDetails,
                icon = Icons.Brand.brandIcon,
                title = stringResource(R.string.smt_empty_state_result_near),
                spacing = BokaTheme.spacing.medium,
                onBannerAction = onBannerClicked,
                onSecondaryClick = onAssociationTagClick,
            )
        }

        // Popular results use large spacing between cards, where the other sections use medium.
        // They show whenever the list is non-empty, regardless of locationActive.
        if (searchState.popularResults.isNotEmpty()) {
            SearchResultSection(
                items = searchState.popularResults,
                onItemClick = navigateToPlaceDetails,
                icon = Icons.Brand.brandIcon,
                title = stringResource(R.string.smt_empty_state_popular),
                spacing = BokaTheme.spacing.large,
                onBannerAction = onBannerClicked,
                onSecondaryClick = onAssociationTagClick,
            )
        }
    }
}

/**
 * The header is drawn only when both title and icon are non-null. If either is null, the cards
 * start at the top. bannerPosition defaults to -1, which no index matches, so no banner shows
 * unless a position is given.
 */
@Composable
fun SearchResultSection(
    items: List<PlaceSearchResult>,
    onItemClick: (PlaceSearchResult) -> Unit,
    icon: Int? = null,
    title: String? = null,
    spacing: Dp,
    banner: BannerData? = null,
    bannerPosition: Int = -1,
    onBannerAction: (BannerData) -> Unit,
    onSecondaryClick: (PlaceSearchResult) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        if (title != null && icon != null) {
            SearchSectionHeader(
                title = title,
                modifier = Modifier.padding(
                    horizontal = BokaTheme.spacing.large,
                    vertical = BokaTheme.spacing.small
                ),
                iconResId = icon,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(spacing),
            horizontalAlignment = Alignment.Start
        ) {
            // remember keyed on onSecondaryClick and result keeps the same ResultClickHandler
            // object across recompositions until either key changes.
            items.forEachIndexed { index, result ->
                SearchResultCard(
                    result = result,
                    onPlaceClick = onItemClick,
                    onAssociationTagClick = remember(onSecondaryClick, result) { ResultClickHandler(onSecondaryClick, result) },
                    modifier = Modifier.padding(horizontal = BokaTheme.spacing.medium)
                )
                // The banner is placed right after the result at bannerPosition
                if (banner != null && index == bannerPosition) {
                    // With bannerPosition 2 and five items, the banner becomes the fourth child,
                    // between the third and fourth cards, and it gets the same spacing as the
                    // cards. A position at or past items.size never shows the banner.
                    Banner(
                        data = banner,
                        onClick = onBannerAction,
                        modifier = Modifier
                            .padding(horizontal = BokaTheme.spacing.medium)
                            .clip(BokaTheme.shapes.card)
                    )
                }
            }
        }
    }
}

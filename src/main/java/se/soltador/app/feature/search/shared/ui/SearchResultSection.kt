/*
 * Adds the search screen's rows to a lazy list. searchResults picks the blocks in this order:
 * either the empty-state card, or an optional top banner plus the main results section. The nearby
 * and popular sections follow when they have items, and a loading indicator comes last. Every
 * section is built by addSearchResultSection, which emits a header, one keyed SearchResultItem per
 * place and at most one banner. Each key includes the section key, so the same place can appear in
 * several sections without a key clash.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.locationLabel
import se.soltador.app.feature.search.shared.SearchUiState
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.prod.R
import se.soltador.design.theme.BokaTheme

/**
 * bannerPosition is the zero-based index of the place after which the banner is inserted. The
 * default -1, or any value of items.size or more, means no banner. maxHorizontalPadding is passed
 * in dp as the spacing around each card.
 */
internal fun LazyListScope.addSearchResultSection(
    header: @Composable () -> Unit,
    items: List<PlaceSearchResult>,
    navigateToPlaceDetails: (PlaceSearchResult) -> Unit,
    sectionKey: String,
    bannerData: BannerData? = null,
    bannerPosition: Int = -1,
    onBannerClicked: (BannerData) -> Unit,
    onAssociationTagClick: (PlaceSearchResult) -> Unit,
    maxHorizontalPadding: Float = 0f
) {
    item(key = "header-$sectionKey") {
        header()
    }

    // The first card gets no gap above it; every other gap comes from maxHorizontalPadding.
    val minHorizontalPadding = 0.dp

    // Keys must be unique within the list, because the lazy list rejects duplicate keys. The
    // suffix keeps a place with hasMetadataId apart from an entry for the same id without it, as
    // in results-place-42 and results-place-42-raketen.
    items.forEachIndexed { index, place ->
        val key = if (place.hasMetadataId) {
            "$sectionKey-place-${place.place.id}-raketen"
        } else {
            "$sectionKey-place-${place.place.id}"
        }
        item(key = key) {
            SearchResultItem(
                index = index,
                firstSpacing = minHorizontalPadding,
                spacing = maxHorizontalPadding.dp,
                result = place,
                onClick = navigateToPlaceDetails,
                onSecondaryClick = onAssociationTagClick
            )
        }

        // This check runs after the place is added, so bannerPosition 2 puts the banner below the
        // third place. There is one banner key per section, and only one index can match.
        if (index == bannerPosition && bannerData != null) {
            item(key = "banner-$sectionKey") {
                BannerClipItemContent(
                    banner = bannerData,
                    onAction = onBannerClicked,
                    spacing = maxHorizontalPadding.dp,
                )
            }
        }
    }
}

internal fun LazyListScope.searchResults(
    uiState: SearchUiState,
    searchBarHeight: Int,
    keyboardHeight: Int,
    navigateToAutoComplete: () -> Unit,
    navigateToPlaceDetails: (PlaceSearchResult) -> Unit,
    onBannerClicked: (BannerData) -> Unit,
    onAssociationTagClick: (PlaceSearchResult) -> Unit,
    maxHorizontalPadding: Float = 0f
) {
    // An empty main list shows the empty-state card instead of any banner, but the nearby and
    // popular sections below are still added.
    if (uiState.searchResults.isEmpty()) {
        item("empty-state", content = { SearchEmptyStateCard(searchTerm = uiState.emptyStateSearchText, modifier = Modifier) })
    } else {
        uiState.topBanner?.let { banner ->
            item(key = "top-banner", content = {
                BannerClipItemContent(
                    banner = banner,
                    onAction = onBannerClicked,
                    spacing = BokaTheme.spacing.medium
                )
            })
        }

        addSearchResultSection(
            header = {
                SearchResultsHeader(
                    state = uiState,
                    onSearchTermClick = navigateToAutoComplete
                )
            },
            items = uiState.searchResults,
            navigateToPlaceDetails = navigateToPlaceDetails,
            sectionKey = "results",
            bannerData = uiState.middleBanner,
            bannerPosition = uiState.middleBannerPosition,
            onBannerClicked = onBannerClicked,
            onAssociationTagClick = onAssociationTagClick,
            maxHorizontalPadding = maxHorizontalPadding
        )
    }
    // The nearby section needs location to be active and a non-empty list, and it never carries a
    // banner.
    if (uiState.locationActive && uiState.nearbyResults.isNotEmpty()) {
        addSearchResultSection(
            header = {
                BokaTabHeader(
                    textRes = R.string.smt_empty_state_result_near,
                    modifier = Modifier.padding(all = BokaTheme.spacing.medium)
                )
            },
            items = uiState.nearbyResults,
            navigateToPlaceDetails = navigateToPlaceDetails,
            sectionKey = "nearby",
            bannerData = null,
            bannerPosition = -1,
            onBannerClicked = onBannerClicked,
            onAssociationTagClick = onAssociationTagClick,
            maxHorizontalPadding = maxHorizontalPadding
        )
    }
    if (uiState.popularResults.isNotEmpty()) {
        addSearchResultSection(
            header = {
                BokaTabHeader(
                    textRes = R.string.smt_empty_state_popular,
                    modifier = Modifier.padding(all = BokaTheme.spacing.medium)
                )
            },
            items = uiState.popularResults,
            navigateToPlaceDetails = navigateToPlaceDetails,
            sectionKey = "popular",
            bannerData = null,
            bannerPosition = -1,
            onBannerClicked = onBannerClicked,
            onAssociationTagClick = onAssociationTagClick,
            maxHorizontalPadding = maxHorizontalPadding
        )
    }
    // Added last and without a key, so the indicator sits below whatever sections are present
    // while loading.
    if (uiState.isLoading) {
        item(content = { PaginationLoadingIndicator() })
    }
}

/** The results section's header: the searched service and location, with the result count. */
@Composable
private fun SearchResultsHeader(state: SearchUiState, onSearchTermClick: () -> Unit) {
    // A blank or whitespace-only search term is passed as null rather than as an empty service
    // name.
    SearchMetadataHeader(
        serviceName = state.searchParams.searchTerm?.takeIf { it.isNotBlank() },
        location = state.searchParams.location.locationLabel(),
        modifier = Modifier,
        count = state.totalSearchResultCount,
        formattedCount = state.totalSearchResultCountFormatted,
        onSearchTermClick = onSearchTermClick,
    )
}

/** The title of the nearby and popular sections. */
@Composable
private fun BokaTabHeader(textRes: Int, modifier: Modifier) {
    SearchSectionHeader(title = stringResource(textRes), modifier = modifier)
}

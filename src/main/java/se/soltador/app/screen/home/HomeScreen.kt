/*
 * Renders the home screen as a single lazy list, with the recent places as its last item.
 * HomeScreen owns the scroll state and turns it into a shadow alpha for the sticky search header.
 * It passes that alpha and the caller's callbacks into homeContent, which adds the banner, header
 * and category items. Every click goes straight to a caller lambda except "show all categories".
 * That one sets a local flag, which shows AllCategoriesScreen until its dismiss callback clears
 * the flag.
 */
package se.soltador.app.screen.home

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import se.soltador.app.common.model.HomeCategoryData
import se.soltador.app.common.ui.composeui.banner.Banner
import se.soltador.app.common.ui.composeui.homecategory.CategorySection
import se.soltador.app.feature.search.shared.ui.company.CompanyDetails
import se.soltador.app.prod.R
import se.soltador.app.screen.home.v2.SearchInputButton
import se.soltador.design.components.ClickableCard
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.TextButton
import se.soltador.design.theme.BokaTheme
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.allcategories.AllCategoriesScreen
import se.soltador.app.screen.search.results.SearchResultsModel
import se.soltador.design.mp.components.menu.menuBarContentPadding
import se.soltador.design.mp.components.scaffold.ScaffoldDefaults
import se.soltador.design.theme.LazyScaffold

@Composable
fun HomeScreen(
    uiState: HomeScreenUiState,
    onPlaceClicked: (PartialPlaceDetails) -> Unit,
    onCategoryClicked: (item: HomeCategoryData) -> Unit,
    onBannerClicked: (BannerData) -> Unit,
    onSearchInputClick: () -> Unit,
    // Param that is passed further to AllCategoriesScreen
    navigateToSearchResult: (searchResultsModel: SearchResultsModel) -> Unit,
) {
    // The same state object goes to LazyScaffold and is read by derivedStateOf below. If they were
    // separate instances, the header shadow would never react to scrolling.
    val listState = rememberLazyListState()

    // derivedStateOf triggers recomposition only when the boolean flips, not on every scroll
    // offset change. For example, the index going from 0 to 1 flips it to true, while going from 1
    // to 5 changes nothing.
    val showHeaderShadow = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    // The animated value is used as a multiplier of a 4dp elevation. Halfway through the fade, 0.5
    // gives about 2dp of shadow.
    val shadowAlpha: Float by animateFloatAsState(
        targetValue = if (showHeaderShadow.value) 1f else 0f,
        label = "Search header shadow alpha animation",
    )

    // The overlay flag lives only in this composition, because remember does not keep it across
    // configuration changes.
    var showAllCategories by remember { mutableStateOf(false) }

    LazyScaffold(
        contentPadding = ScaffoldDefaults.zeroPadding.menuBarContentPadding(),
        listState = listState,
    ) {
        // Items are emitted in call order, so everything from homeContent sits above the recent
        // places.
        homeContent(
            uiState = uiState,
            searchHeaderShadowAlpha = shadowAlpha,
            onSearchInputClick = onSearchInputClick,
            onBannerClicked = onBannerClicked,
            onCategoryClicked = onCategoryClicked,
            onShowAllCategoriesClick = { showAllCategories = true },
        )
        item {
            RecentSection(
                list = uiState.recentPlaces,
                onPlaceClicked = onPlaceClicked,
            )
        }
    }

    // AllCategoriesScreen is composed after the scaffold and only while the flag is true. Its
    // onDismiss clears the flag, which removes it again.
    if (showAllCategories) {
        AllCategoriesScreen(
            onDismiss = { showAllCategories = false },
            navigateToSearchResult = navigateToSearchResult,
        )
    }
}

@Composable
private fun RecentSection(
    list: List<PartialPlaceDetails>,
    onPlaceClicked: (PartialPlaceDetails) -> Unit,
    ) {
    // The content animates whenever the new list is not equal to the previous one. A list that
    // becomes empty animates out to nothing, because RecentPlacesContent draws nothing for an
    // empty list.
    AnimatedContent(
        targetState = list,
        label = "recent section animation"
    ) { targetList ->
        RecentPlacesContent(targetList, onPlaceClicked)
    }
}

/**
 * The home list above the recent places: the top banner slot, the search button (its shadow fades
 * in with [searchHeaderShadowAlpha]), the banners and the categories.
 */
private fun LazyListScope.homeContent(
    uiState: HomeScreenUiState,
    searchHeaderShadowAlpha: Float,
    onSearchInputClick: () -> Unit,
    onBannerClicked: (BannerData) -> Unit,
    onCategoryClicked: (HomeCategoryData) -> Unit,
    onShowAllCategoriesClick: () -> Unit,
) {
    // This banner is added before the sticky header, so it scrolls away while the header stays
    // pinned. With the banner present, the header is item 1, so the shadow appears once the banner
    // has fully left the viewport.
    uiState.aboveAllBanner?.let { banner ->
        item { Banner(banner, onBannerClicked, Modifier.padding(BokaTheme.spacing.medium)) }
    }
    // The fixed key keeps the header's identity stable even when the banners around it appear or
    // disappear.
    stickyHeader(key = "searchHeader") {
        Box(
            Modifier
                .graphicsLayer { shadowElevation = searchHeaderShadowAlpha * 4.dp.toPx() }
                .background(BokaTheme.colors.background.primary)
                .padding(BokaTheme.spacing.medium)
        ) {
            SearchInputButton(
                icon = { Icon(painterResource(R.drawable.ic_search), contentDescription = null) },
                text = null,
                onClick = onSearchInputClick,
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.search_keyword_hint),
            )
        }
    }
    // A null banner adds no item at all, which shifts the index of every later item.
    uiState.topBanner?.let { banner ->
        item { Banner(banner, onBannerClicked, Modifier.padding(BokaTheme.spacing.medium)) }
    }
    item {
        CategorySection(
            title = stringResource(R.string.categories),
            categories = uiState.categories,
            onClick = onCategoryClicked,
            modifier = Modifier.padding(top = BokaTheme.spacing.small),
        )
    }
    item {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(vertical = BokaTheme.spacing.large),
            horizontalArrangement = Arrangement.Center,
        ) {
            // This is the only action handled inside the screen itself; it sets the local overlay
            // flag.
            TextButton(stringResource(R.string.show_all_categories), ButtonSize.MEDIUM, onShowAllCategoriesClick)
        }
    }
    uiState.bottomBanner?.let { banner ->
        item { Banner(banner, onBannerClicked, Modifier.padding(BokaTheme.spacing.medium)) }
    }
}

/**
 * The recently viewed places, one card each; nothing when there are none.
 */
@Composable
private fun RecentPlacesContent(
    list: List<PartialPlaceDetails>,
    onPlaceClicked: (PartialPlaceDetails) -> Unit,
) {
    // Returning before the Column means an empty list also skips the title and the bottom spacing.
    if (list.isEmpty()) return
    Column(Modifier.padding(bottom = BokaTheme.spacing.large)) {
        Text(
            text = stringResource(R.string.home_newly_shown),
            modifier = Modifier.padding(
                start = BokaTheme.spacing.medium,
                end = BokaTheme.spacing.medium,
                bottom = BokaTheme.spacing.small,
            ),
            style = BokaTheme.typography.title.medium,
            fontWeight = FontWeight.SemiBold,
        )
        // The first card gets medium top spacing and the last gets medium bottom spacing; all
        // other edges use small. With three places: card 0 gets medium/small, card 1 small/small,
        // card 2 small/medium. A single place gets medium on both edges, since index 0 is also
        // lastIndex.
        list.forEachIndexed { index, place ->
            ClickableCard(
                onClick = { onPlaceClicked(place) },
                label = null,
                modifier = Modifier.padding(
                    start = BokaTheme.spacing.medium,
                    top = if (index == 0) BokaTheme.spacing.medium else BokaTheme.spacing.small,
                    end = BokaTheme.spacing.medium,
                    bottom = if (index == list.lastIndex) BokaTheme.spacing.medium else BokaTheme.spacing.small,
                ),
            ) {
                CompanyDetails(place.name, place.address, place.icon, place.rating, Modifier.fillMaxWidth())
            }
        }
    }
}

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
import se.soltador.app.common.model.HomeCategoryData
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
    val listState = rememberLazyListState()

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // index change. The shadow shows once the first list item has scrolled past the top.
    val showHeaderShadow = remember {
        derivedStateOf {
            listState.firstVisibleItemIndex > 0
        }
    }
    // Fades the header shadow between 0 and 1 instead of toggling it at once.
    val shadowAlpha: Float by animateFloatAsState(
        targetValue = if (showHeaderShadow.value) 1f else 0f,
        label = "Search header shadow alpha animation",
    )

    // Held with remember, so it resets to false whenever this composable leaves composition.
    var showAllCategories by remember { mutableStateOf(false) }

    LazyScaffold(
        contentPadding = menuBarContentPadding(
            ScaffoldDefaults.zeroPadding,
        ),
        listState = listState,
        isElevated = true,
    ) {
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

    // Composed after the scaffold and outside it, with back closing it by clearing the flag.
    if (showAllCategories) {
        AllCategoriesScreen(
            onBackClick = { showAllCategories = false },
            navigateToSearchResult = navigateToSearchResult,
        )
    }
}

@Composable
private fun RecentSection(
    list: List<PartialPlaceDetails>,
    onPlaceClicked: (PartialPlaceDetails) -> Unit,
    ) {
    // A new transition starts whenever the list passed in is unequal to the previous one.
    AnimatedContent(
        targetState = list,
        label = "recent section animation"
    ) {
        RecentPlacesContent(list, onPlaceClicked)
    }
}

/*
 * Shows search results on a Google map in Compose. MapResultScreen reads its state from
 * MapResultViewModel and writes every change back through setUiState with a copy of the state. The
 * camera position state is shared with the search button action and the filter handler, so both
 * work from the camera's current position. A local flag opens and closes the filter sheet.
 * MapResultButton is the labelled button placed over the map.
 */
package se.soltador.app.screen.mapresult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraMoveStartedReason
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.toLatLng
import se.soltador.app.feature.search.shared.SearchFilterSheet
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedIconButton
import se.soltador.design.components.button.SecondaryButton
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/** Zoom of the map when it opens on the first result. */
const val DefaultZoom = 12f

/**
 * The search results on a map: a marker per result and, over the map, a pager of result cards
 * (one card per location); a card opens its place, and several places at one location open the
 * dialog that lists them. Once the user has moved the map, "search in this area" searches the map's
 * bounds again; the filter button's sheet filters the search and the map alike.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MapResultScreen(
    viewModel: MapResultViewModel,
    changeFilters: (Map<SearchFilterMode, Boolean>) -> Unit,
    onMapBack: () -> Unit,
    onResultClick: (PlaceSearchResult) -> Unit,
    onBackHandler: () -> Unit,
) {
    // This snapshot drives the layout. The updates below copy a fresh getUiState() instead, so
    // fields that changed since this composition are not overwritten.
    val uiState = viewModel.getUiState()
    BackHandler(onBack = onBackHandler)
    // With no selected result, the camera starts at a default AppLocation.
    val start = uiState.selectedResult?.place?.location ?: AppLocation()
    // The initializer runs only on first composition, so a result selected later does not move the
    // camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(start.toLatLng(), DefaultZoom)
    }
    // Whether the filter sheet is open is local UI state, not part of the view model's state.
    var showFilterSheet by remember { mutableStateOf(false) }
    // A move the user made shows the button that searches the map's new area.
    LaunchedEffect(cameraPositionState.isMoving) {
        // The effect restarts whenever isMoving flips. For example, after a pan ends, isMoving
        // goes from true to false and the reason is GESTURE, so the button shows; moves made by
        // code do not show it.
        if (!cameraPositionState.isMoving && cameraPositionState.cameraMoveStartedReason == CameraMoveStartedReason.GESTURE) {
            viewModel.setUiState(viewModel.getUiState().copy(showSearchButton = true))
        }
    }
    Box(Modifier.fillMaxSize()) {
        GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState) {
            // One marker per cluster item. Returning false from onClick keeps the map's default
            // marker behaviour after the result at that location is selected.
            uiState.resultClusterItems.forEach { item ->
                Marker(
                    state = MarkerState(item.location.toLatLng()),
                    title = item.title,
                    onClick = { viewModel.selectResultInLocation(item.placeId, item.location); false },
                )
            }
        }
        // The top-start back button calls onMapBack, which is separate from the system back that
        // onBackHandler receives.
        OutlinedIconButton(
            iconRes = Icons.Arrows.back,
            contentDescription = stringResource(R.string.generic_back),
            size = ButtonSize.MEDIUM,
            onClick = onMapBack,
            modifier = Modifier.statusBarsPadding().padding(BokaTheme.spacing.medium),
        )
        // The top-end filter button shows the active filter count, e.g. 2 gives "title (2)", and
        // tapping it opens the sheet.
        MapResultButton(
            Icons.Ui.filter, stringResource(R.string.filter), { showFilterSheet = true },
            Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(BokaTheme.spacing.medium), uiState.activeFilterCount,
        )
        // While a search is loading, the button stays even if showSearchButton is false, so its
        // spinner remains visible.
        if (uiState.showSearchButton || uiState.loadingState == LoadingState.LOADING) {
            // MapResultActions gets index 0 along with the view model and the camera state.
            SecondaryButton(
                text = stringResource(R.string.search_in_this_area),
                size = ButtonSize.MEDIUM,
                onClick = MapResultActions(0, viewModel, cameraPositionState),
                modifier = Modifier.align(Alignment.TopCenter).statusBarsPadding().padding(top = BokaTheme.spacing.xxxLarge),
                loading = uiState.loadingState == LoadingState.LOADING,
            )
        }
        // The page count lambda reads the current entries, so the pager follows the list as it
        // changes size.
        val pagerState = rememberPagerState { uiState.searchResultEntries.size }
        // HorizontalPagerContent is built from the state and callbacks, then invoked with the
        // pager scope and the page index.
        HorizontalPager(pagerState, Modifier.align(Alignment.BottomCenter)) { page ->
            HorizontalPagerContent(uiState, onResultClick, viewModel)(this, page)
        }
    }
    (uiState.dialogToShow as? MapResultDialogs.MultipleResultsInSameLocationDialog)?.let { dialog ->
        MultipleResultsInSameLocationDialog(dialog.results, onResultClick) {
            // Dismissing clears dialogToShow on the latest state, so the dialog is gone on the
            // next composition.
            viewModel.setUiState(viewModel.getUiState().copy(dialogToShow = null))
        }
    }
    if (showFilterSheet) {
        // The sheet starts from the current filters. Changes go to FilterChangeHandler together
        // with the camera state, and closing the sheet resets the local flag.
        SearchFilterSheet(
            uiState.searchParams.filters, FilterChangeHandler(changeFilters, viewModel, cameraPositionState), { showFilterSheet = false },
        )
    }
}

/** A button over the map: its icon, its title and, with any [count] above 0, the count after the title. */
@Composable
internal fun MapResultButton(iconRes: Int, title: String, onClick: () -> Unit, modifier: Modifier, count: Int) {
    // A count of 0 or below shows the bare title. The icon has no description because the title
    // labels the button.
    SecondaryButton(
        text = if (count > 0) "$title ($count)" else title,
        size = ButtonSize.MEDIUM,
        onClick = onClick,
        modifier = modifier,
        leadingContent = { androidx.compose.material3.Icon(painterResource(iconRes), contentDescription = null) },
    )
}

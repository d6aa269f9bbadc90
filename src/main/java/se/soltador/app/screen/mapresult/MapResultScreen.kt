package se.soltador.app.screen.mapresult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import se.soltador.app.common.model.AppLocation
import se.soltador.app.common.model.toLatLng
import se.soltador.app.feature.search.shared.model.PlaceSearchResult
import se.soltador.app.feature.search.shared.model.SearchFilterMode
import se.soltador.app.prod.R
import se.soltador.design.components.button.ButtonSize
import se.soltador.design.components.button.OutlinedIconButton
import se.soltador.design.icons.Icons
import se.soltador.design.theme.BokaTheme

/** Zoom of the map when it opens on the first result. */
const val DefaultZoom = 12f

/**
 * The search results on a map: a marker per result and, over the map, a pager of result cards
 * (one card per location); a card opens its place, and several places at one location open the
 * dialog that lists them.
 */
@Composable
internal fun MapResultScreen(
    viewModel: MapResultViewModel,
    changeFilters: (Map<SearchFilterMode, Boolean>) -> Unit,
    onMapBack: () -> Unit,
    onFilterChanged: (PlaceSearchResult) -> Unit,
    onBackHandler: () -> Unit,
) {
    val uiState = viewModel.getUiState()
    BackHandler(onBack = onBackHandler)
    val start = uiState.selectedResult?.place?.location ?: AppLocation()
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(start.toLatLng(), DefaultZoom)
    }
    Box(Modifier.fillMaxSize()) {
        GoogleMap(modifier = Modifier.fillMaxSize(), cameraPositionState = cameraPositionState) {
            uiState.resultClusterItems.forEach { item ->
                Marker(
                    state = MarkerState(item.location.toLatLng()),
                    title = item.title,
                    onClick = { viewModel.selectResultInLocation(item.placeId, item.location); false },
                )
            }
        }
        OutlinedIconButton(
            iconRes = Icons.Arrows.back,
            contentDescription = stringResource(R.string.generic_back),
            size = ButtonSize.MEDIUM,
            onClick = onMapBack,
            modifier = Modifier.statusBarsPadding().padding(BokaTheme.spacing.medium),
        )
        val pagerState = rememberPagerState { uiState.searchResultEntries.size }
        HorizontalPager(pagerState, Modifier.align(Alignment.BottomCenter)) { page ->
            HorizontalPagerContent(uiState, onFilterChanged, viewModel)(this, page)
        }
    }
    (uiState.dialogToShow as? MapResultDialogs.MultipleResultsInSameLocationDialog)?.let { dialog ->
        MultipleResultsInSameLocationDialog(dialog.results, onFilterChanged) {
            viewModel.setUiState(viewModel.getUiState().copy(dialogToShow = null))
        }
    }
}

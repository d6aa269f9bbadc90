package se.soltador.app.feature.search.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.PlaceSearchResult

/**
 * Maps a search result onto PlaceCard. A click hands back the whole result, not just its place, so
 * callers keep images, tags and discount data.
 */
@Composable
fun SearchResultCard(
    result: PlaceSearchResult,
    onPlaceClick: (PlaceSearchResult) -> Unit,
    onAssociationTagClick: (Tag) -> Unit,
    modifier: Modifier
) {
    PlaceCard(
        icon = result.place.icon,
        title = result.place.name,
        address = result.place.address,
        rating = result.place.rating,
        onClick = { onPlaceClick(result) },
        modifier = modifier,
        images = result.images,
        metadata = result.metadata,
        associationTags = result.tags,
        onAssociationTagClick = onAssociationTagClick,
        lastMinuteDiscount = result.lastMinuteDiscount,
        firstAvailableTime = result.firstAvailableTime,
        introduction = result.introduction
    )
}

/*
 * Adapts a PlaceSearchResult to PlaceCard by passing its place fields and result extras through
 * one to one.
 */
package se.soltador.app.feature.search.shared.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.ui.composeui.Tag
import se.soltador.app.feature.search.shared.model.PlaceSearchResult

@Composable
fun SearchResultCard(
    result: PlaceSearchResult,
    onPlaceClick: (PlaceSearchResult) -> Unit,
    onAssociationTagClick: (Tag) -> Unit,
    modifier: Modifier
) {
    // The place-click lambda captures this result, so the caller gets back the item that was
    // tapped; tag clicks pass through untouched.
    PlaceCard(
        logoUrl = result.place.icon,
        placeName = result.place.name,
        address = result.place.address,
        rating = result.place.rating,
        onPlaceClick = { onPlaceClick(result) },
        modifier = modifier,
        tagsImages = result.images,
        metadata = result.metadata,
        tags = result.tags,
        onAssociationTagClick = onAssociationTagClick,
        discount = result.lastMinuteDiscount,
        nextAvailableTime = result.firstAvailableTime,
        tagline = result.introduction
    )
}

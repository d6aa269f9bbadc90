/*
 * Groups three lists of place results with a total count and an optional token for the next page.
 */
package se.soltador.app.feature.search.shared.model

class SearchResults(
    val queryRelatedResults: List<PlaceSearchResult>,
    val popularResults: List<PlaceSearchResult>,
    val locationRelatedResults: List<PlaceSearchResult>,
    val totalCount: Int,
    val nextPageToken: String?,
) {
    /**
     * Builds an empty result: no places, a count of zero and no next-page token.
     */
    constructor() : this(
        queryRelatedResults = emptyList(),
        popularResults = emptyList(),
        locationRelatedResults = emptyList(),
        totalCount = 0,
        nextPageToken = null,
    )
}

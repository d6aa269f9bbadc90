/*
 * Implements SearchService without any network access: every call returns a success at once.
 * Searches return a default-constructed SearchResponse and the tracking calls return Unit, so code
 * that needs a SearchService can run without a server.
 */
package se.soltador.app.feature.search.shared.network

import java.time.OffsetDateTime

import se.soltador.app.feature.search.shared.model.api.SearchResponse
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.network.NetworkResult

/**
 * Holds no state, so one instance can be shared and calls in any order give the same results.
 */
class StubSearchService : SearchService {
    /**
     * Ignores every argument, so any query, filter set or page token yields the same
     * default-constructed SearchResponse.
     */
    override suspend fun search(
        query: String?,
        latitude: Double?,
        longitude: Double?,
        locationId: String?,
        limit: Int?,
        sort: String?,
        filters: Map<String, Boolean>,
        boundingBox: String?,
        nextPageToken: String?,
        placeId: Int?,
        startDate: OffsetDateTime?,
        endDate: OffsetDateTime?,
        timeOfDay: String?
    ): NetworkResult<SearchResponse> =
        NetworkResult.Success(SearchResponse())

    override suspend fun searchDeals(
        query: String?,
        latitude: Double?,
        longitude: Double?,
        locationId: String?,
        limit: Int?,
        sort: String?,
        filters: Map<String, Boolean>,
        boundingBox: String?,
        nextPageToken: String?,
        placeId: Int?,
        timeOfDay: String?
    ): NetworkResult<SearchResponse> =
        NetworkResult.Success(SearchResponse())

    /**
     * Sends nothing yet reports success, so callers treat the impressions as delivered.
     */
    override suspend fun sendTopOfSearchImpressions(body: TopOfSearchImpressions.Request): NetworkResult<Unit> =
        NetworkResult.Success(Unit)

    /**
     * Like the impressions call, any bidId returns a success without recording a click.
     */
    override suspend fun trackTopOfSearchClick(bidId: Int): NetworkResult<Unit> = NetworkResult.Success(Unit)
}

/*
 * Declares the search HTTP endpoints as suspend functions that Retrofit turns into requests, each
 * wrapping its reply in a NetworkResult. Two GET calls run searches with mostly the same
 * parameters. Two further calls report top-of-search impressions and clicks.
 */
package se.soltador.app.feature.search.shared.network

import java.time.OffsetDateTime

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import se.soltador.app.feature.search.shared.model.api.SearchResponse
import se.soltador.app.retrofit.api.search.results.TopOfSearchImpressions
import se.soltador.app.retrofit.network.NetworkResult

interface SearchService {
    @GET("search")
    suspend fun search(
        @Query("q") query: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String?,
        @QueryMap filters: Map<String, Boolean>,
        @Query("boundingBox") boundingBox: String?,
        @Query("token") nextPageToken: String?,
        @Query("placeId") placeId: Int?,
        @Query("startDate") startDate: OffsetDateTime?,
        @Query("endDate") endDate: OffsetDateTime?,
        @Query("timeOfDay") timeOfDay: String?
    ): NetworkResult<SearchResponse>

    /**
     * Takes the same parameters as search except startDate and endDate, so a deals search cannot
     * be limited to a date range through this call.
     */
    @GET("search/deals")
    suspend fun searchDeals(
        @Query("q") query: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String?,
        @QueryMap filters: Map<String, Boolean>,
        @Query("boundingBox") boundingBox: String?,
        @Query("token") nextPageToken: String?,
        @Query("placeId") placeId: Int?,
        @Query("timeOfDay") timeOfDay: String?
    ): NetworkResult<SearchResponse>

    /**
     * The request object is serialized as the body by the converter set on the Retrofit instance.
     * The Unit result means only success or failure is reported back.
     */
    @POST("search/top-of-search-impressions")
    suspend fun sendTopOfSearchImpressions(
        @Body body: TopOfSearchImpressions.Request
    ): NetworkResult<Unit>

    /**
     * bidId is placed into the path; for example, bidId 42 requests
     * search/top-of-search-clicks/42.
     */
    @GET("search/top-of-search-clicks/{bidId}")
    suspend fun trackTopOfSearchClick(
        @Path("bidId") bidId: Int
    ): NetworkResult<Unit>
}

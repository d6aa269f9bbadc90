/*
 * Declares the Retrofit search endpoints. One GET returns a page of search results, and two calls
 * report top-of-search impressions and clicks without returning data. All three are suspend
 * functions, so callers run them from a coroutine.
 */
package se.soltador.app.retrofit.api.search.results

import java.time.LocalDate
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface SearchResultsApiService {
    /**
     * Every parameter is nullable. Retrofit leaves a query parameter out of the URL when its value
     * is null, so a caller sets only the filters it needs. Values such as bookingDay are turned
     * into query text by Retrofit's string conversion.
     */
    @GET("search")
    suspend fun searchResults(
        @Query("q") query: String?,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String?,
        @Query("bundles") withBundles: Boolean?,
        @Query("giftcard") withGiftCard: Boolean?,
        @Query("wellness") withWellnessCard: Boolean?,
        @Query("onlinePayment") withOnlinePayment: Boolean?,
        @Query("certified") withCertified: Boolean?,
        @Query("offersDiscountAndCampaigns") withDiscounts: Boolean?,
        @Query("boundingBox") boundingBox: String?,
        @Query("token") nextToken: String?,
        @Query("placeId") placeId: Int?,
        @Query("bookingDay") bookingDay: LocalDate?,
        @Query("timeOfDay") timeOfDay: String?
    ): SearchResultsCall.Response

    /**
     * Sends the impressions as the request body, and the Unit return discards any response
     * content.
     */
    @POST("search/top-of-search-impressions")
    suspend fun trackTopOfSearchImpressions(
        @Body body: TopOfSearchImpressions.Request
    )

    /**
     * Reports one click by putting the bid id in the URL path, with no body.
     */
    @GET("search/top-of-search-clicks/{bidId}")
    suspend fun trackTopOfSearchClick(
        @Path("bidId") bidId: Int
    )
}

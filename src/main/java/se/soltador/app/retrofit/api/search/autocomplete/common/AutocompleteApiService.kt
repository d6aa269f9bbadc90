package se.soltador.app.retrofit.api.search.autocomplete.common

import retrofit2.http.GET
import retrofit2.http.Query

import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.network.NetworkResult

/**
 * Retrofit leaves out a query parameter whose value is null, so a null latitude or longitude sends
 * no coordinates. Both location methods call the same endpoint with the same parameters. They
 * differ only in return type.
 */
interface AutocompleteApiService {

    /**
     *
     * [query]              "search term", used to filter results
     * [latitude]           latitude of the search
     * [longitude]          longitude of the search
     * [limit]              a maximum count of the returned suggestions
     */
    @GET("autocomplete/location")
    suspend fun loadLocationSuggestions(
        @Query("q") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("limit") limit: Int
    ): AutocompleteLocationCall.Response

    /**
     *
     * [query]              "search term", used to filter results
     * [latitude]           latitude of the search
     * [longitude]          longitude of the search
     * [limit]              a maximum count of the returned suggestions
     */
    @GET("autocomplete/location")
    suspend fun loadLocationSuggestionsResult(
        @Query("q") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("limit") limit: Int
    ): NetworkResult<AutocompleteLocationCall.Response>

    /**
     * Keyword suggestions use a separate endpoint. A null locationId is left out of the request,
     * like the coordinates.
     */
    @GET("suggest-q")
    suspend fun suggestKeywords(
        @Query("q") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int
    ): NetworkResult<AutocompleteKeywordCall.Response>

}

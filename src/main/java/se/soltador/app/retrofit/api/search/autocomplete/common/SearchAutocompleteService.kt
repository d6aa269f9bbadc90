/*
 * Declares the Retrofit suspend endpoints for search autocomplete: one suggests locations, the
 * other keywords and places. Both send the typed text, an optional coordinate and a limit as query
 * parameters, and a null value drops its parameter. Each result comes back wrapped in
 * NetworkResult.
 */
package se.soltador.app.retrofit.api.search.autocomplete.common

import retrofit2.http.GET
import retrofit2.http.Query

import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.network.NetworkResult

interface SearchAutocompleteService {

    @GET("autocomplete/location")
    suspend fun autocompleteLocation(
        @Query("q") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("limit") limit: Int
    ): NetworkResult<AutocompleteLocationCall.Response>

    /**
     * The keyword call uses its own path outside the autocomplete prefix and also sends a location
     * id and the isSistaminuten flag.
     */
    @GET("suggest-q")
    suspend fun autocompleteKeyword(
        @Query("q") query: String,
        @Query("lat") latitude: Double?,
        @Query("lon") longitude: Double?,
        @Query("locationId") locationId: String?,
        @Query("limit") limit: Int,
        @Query("isSistaminuten") isSistaminuten: Boolean
    ): NetworkResult<AutocompleteKeywordCall.Response>
}

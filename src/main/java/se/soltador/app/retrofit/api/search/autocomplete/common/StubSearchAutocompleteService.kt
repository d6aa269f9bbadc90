/*
 * Implements search autocomplete without a network call: both methods ignore their arguments and
 * answer success with empty results.
 */
package se.soltador.app.retrofit.api.search.autocomplete.common

import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordCall
import se.soltador.app.retrofit.api.search.autocomplete.location.AutocompleteLocationCall
import se.soltador.app.retrofit.network.NetworkResult

class StubSearchAutocompleteService : SearchAutocompleteService {
    override suspend fun autocompleteLocation(
        query: String, latitude: Double?, longitude: Double?, limit: Int
    ): NetworkResult<AutocompleteLocationCall.Response> {
        // Location suggestions are an empty list, not null.
        return NetworkResult.Success(AutocompleteLocationCall.Response(emptyList()))
    }

    override suspend fun autocompleteKeyword(
        query: String,
        latitude: Double?,
        longitude: Double?,
        locationId: String?,
        limit: Int,
        isSistaminuten: Boolean
    ): NetworkResult<AutocompleteKeywordCall.Response> {
        // Gives empty keyword, recent and popular lists and a null expiry time, in the order of
        // the Response constructor.
        return NetworkResult.Success(
            AutocompleteKeywordCall.Response(
                emptyList(), null, emptyList(), emptyList()
            )
        )
    }
}

/*
 * Wraps a search autocomplete service, created from the shared Retrofit instance unless a caller
 * passes one in.
 */
package se.soltador.app.repository.search

import se.soltador.app.retrofit.RetrofitCreator
import se.soltador.app.retrofit.api.search.autocomplete.common.SearchAutocompleteService

class SearchAutocompleteRepository(
    val autocompleteService: SearchAutocompleteService =
        RetrofitCreator.retrofit.create(SearchAutocompleteService::class.java)
)

package se.soltador.app.screen.search.autocomplete.keyword.model

import se.soltador.app.common.model.AppLocation
import se.soltador.app.retrofit.api.search.autocomplete.keyword.AutocompleteKeywordResult
import se.soltador.app.screen.search.autocomplete.keyword.highlightMatch
import se.soltador.app.utils.FormatUtils
import se.soltador.app.utils.LocationUtils

/**
 * A place gets its distance from [location] (the device's) only when both points are known.
 */
fun AutocompleteKeywordResult.toAutocompleteItem(query: String, location: AppLocation?): AutocompleteItem =
    when (this) {
        is AutocompleteKeywordResult.KeywordPlaceResult -> AutocompleteItem.Place(
            SuggestedPlace(
                id = placePreview.id,
                name = highlightMatch(placePreview.name, query),
                imageUrl = placePreview.profileImageURL,
                address = placePreview.partialAddress?.let { with(FormatUtils) { it.formatAddress() } },
                distance = location?.let { user ->
                    placePreview.location?.let { LocationUtils.calculateDistance(it, user) }
                },
                rawPlacePreview = placePreview,
            )
        )
        is AutocompleteKeywordResult.KeywordSuggestionResult ->
            AutocompleteItem.SearchTerm(highlightMatch(suggestion, query))
    }

/*
 * Row types for the keyword autocomplete list; because the hierarchy is sealed, the adapter can
 * match it exhaustively, and every field is nullable with a null default.
 */
package se.soltador.app.screen.search.autocomplete.keyword.adapter

sealed class AutocompleteKeywordListable {
	data class PlaceAutocompleteKeywordListable(
		val placePreview: SearchPlacePreview? = null,
		val currentLocation: Boolean? = null,
		val input: String? = null
	) : AutocompleteKeywordListable()
	data class HeaderAutocompleteKeywordListable(
		val content: String? = null
	) : AutocompleteKeywordListable()
	data class SuggestionAutocompleteKeywordListable(
		val suggestion: String? = null,
		val input: String? = null
	) : AutocompleteKeywordListable()
	/**
	 * Link rows form their own sealed subgroup, so code can handle them together.
	 */
	sealed class LinkAutocompleteKeywordListable : AutocompleteKeywordListable() {
		data class SearchAfterLinkAutocompleteKeywordListable(
			val text: String? = null,
			val input: String? = null
		) : LinkAutocompleteKeywordListable()
	}
}

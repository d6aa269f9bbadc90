/*
 * Parcelable screen arguments: preset location input, keyword query, and which screen opened it.
 */
package se.soltador.app.screen.search.autocomplete.location

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutocompleteLocationModel(
	val predefinedInput: String,
	val keywordQuery: String,
	val startFrom: AutocompleteLocationStartFrom
) : Parcelable

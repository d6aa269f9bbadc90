/*
 * Parcelable arguments for keyword autocomplete. Only startFrom is required, isSistaMinuten
 * defaults to false and query to null.
 */
package se.soltador.app.screen.search.autocomplete.keyword

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutocompleteKeywordModel(
    val startFrom: AutocompleteKeywordStartFrom,
    val isSistaMinuten: Boolean = false,
    val query: String? = null
) : Parcelable

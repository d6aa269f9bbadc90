/*
 * Parcelable search request made of a query string and a set of filter modes; the set is empty by
 * default and holds no duplicates.
 */
package se.soltador.app.screen.search.results

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import se.soltador.app.feature.search.shared.model.SearchFilterMode

@Parcelize
data class SearchResultsModel(
    val query: String,
    val filters: Set<SearchFilterMode> = emptySet(),
) : Parcelable

/*
 * Carries a search screen's opening query, filters, context and deals flag as a Parcelable, with
 * defaults for a plain navigation-started search.
 */
package se.soltador.app.feature.search.shared.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.soltador.app.feature.search.shared.SearchContext

@Parcelize
data class SearchScreenArgs(
    val query: String? = null,
    val filters: Set<SearchFilterMode> = emptySet(),
    val searchContext: SearchContext = SearchContext.NAVIGATION,
    val isSistaMinuten: Boolean = false
) : Parcelable

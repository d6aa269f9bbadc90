/*
 * Defines the closed set of row kinds in the search-results list, so a when over them can be
 * exhaustive: top-section rows, place rows, banner rows in top or middle position, and one loading
 * row.
 */
package se.soltador.app.screen.search.results.adapter

import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.screen.common.adapter.BigResultCommonListable

sealed class SearchResultsListable {

    sealed class TopSectionSearchResultsListable : SearchResultsListable() {

        abstract val url: String

        data class RankingSearchResultsListable(
            override val url: String,
            val totalCount: Int,
        ) : TopSectionSearchResultsListable()

        data class FillersTopSectionSearchResultsListable(
            override val url: String
        ) : TopSectionSearchResultsListable()
    }

    /**
     * Exposes every BigResultCommonListable member by delegating to the wrapped instance, which
     * still takes part in data-class equality.
     */
    data class PlaceSearchResultsListable(
        private val bigResultCommonListable: BigResultCommonListable,
        val isFirst: Boolean,
        val serviceIdLoading: Int?
    ) : SearchResultsListable(), BigResultCommonListable by bigResultCommonListable

    sealed class BannerSearchResultsListable : SearchResultsListable() {

        abstract val banner: BannerData

        data class BannerSearchResultsTopListable(override val banner: BannerData) : BannerSearchResultsListable()

        data class BannerSearchResultsMiddleListable(override val banner: BannerData) : BannerSearchResultsListable()
    }

    /**
     * A single shared instance, so every loading row compares equal.
     */
    object LoadingSearchResultsListable : SearchResultsListable()

}

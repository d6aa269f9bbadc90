package se.soltador.app.screen.search.filter

import se.soltador.app.common.model.SearchFilter

/**
 * Defaults describe an unfiltered search: every option filter starts unselected, while sort and
 * time use their own defaults. As a data class, comparing with SearchResultFilterState() tells
 * whether anything differs from the defaults, and copy() changes one filter at a time.
 */
data class SearchResultFilterState(val sortFilter: SearchFilter.SearchSortFilter = SearchFilter.SearchSortFilter(),
                                   val timeFilter: SearchFilter.SearchTimeFilter = SearchFilter.SearchTimeFilter(),
                                   val bundleFilter: SearchFilter.SearchOptionFilter.BundleSearchOptionFilter = SearchFilter.SearchOptionFilter.BundleSearchOptionFilter(isSelected = false),
                                   val giftCardFilter: SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter = SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter(isSelected = false),
                                   val wellnessCardFilter: SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter = SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter(
                                       isSelected = false),
                                   val onlinePaymentFilter: SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter = SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter(
                                       isSelected = false),
                                   val certifiedFilter: SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter = SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter(isSelected = false),
                                   val discountsFilter: SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter = SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter(isSelected = false))

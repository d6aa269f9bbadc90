/*
 * Immutable snapshot of every search filter choice: one sort filter, one time filter and six
 * option filters (bundle, gift card, wellness card, online payment, certified, discounts). Each
 * field defaults to its own no-argument constructor, so SearchResultFilterState() is the starting
 * state used by the shared session flow.
 */
package se.soltador.app.screen.search.filter

import se.soltador.app.common.model.SearchFilter

/**
 * Data-class equality compares all eight filters, which is what lets a StateFlow drop unchanged
 * states. Change one filter with copy(), for example copy(sortFilter = newSort), so the other
 * seven keep their values.
 */
data class SearchResultFilterState(val sortFilter: SearchFilter.SearchSortFilter = SearchFilter.SearchSortFilter(),
                                   val timeFilter: SearchFilter.SearchTimeFilter = SearchFilter.SearchTimeFilter(),
                                   val bundleFilter: SearchFilter.SearchOptionFilter.BundleSearchOptionFilter = SearchFilter.SearchOptionFilter.BundleSearchOptionFilter(),
                                   val giftCardFilter: SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter = SearchFilter.SearchOptionFilter.GiftCardSearchOptionFilter(),
                                   val wellnessCardFilter: SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter = SearchFilter.SearchOptionFilter.WellnessCardSearchOptionFilter(),
                                   val onlinePaymentFilter: SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter = SearchFilter.SearchOptionFilter.OnlinePaymentSearchOptionFilter(),
                                   val certifiedFilter: SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter = SearchFilter.SearchOptionFilter.CertifiedSearchOptionFilter(),
                                   val discountsFilter: SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter = SearchFilter.SearchOptionFilter.DiscountsSearchOptionFilter())

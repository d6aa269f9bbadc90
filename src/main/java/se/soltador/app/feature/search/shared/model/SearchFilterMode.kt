package se.soltador.app.feature.search.shared.model

import androidx.annotation.StringRes
import se.soltador.app.prod.R

/**
 * The on/off filters of a search. [analyticsValue] names the filter both in analytics events and
 * as the query key the search endpoints take (SearchRepository sends each filter that is on).
 */
enum class SearchFilterMode(@StringRes val titleRes: Int, val analyticsValue: String) {
    PAY_LATER(R.string.search_filter_pay_later, "pay_later"),
    GIFT_CARD(R.string.search_filter_gift_card, "gift_card"),
    WELLNESS_CARD(R.string.search_filter_wellness_card, "wellness_card"),
    BUNDLES(R.string.search_filter_bundles, "bundles"),
    CAMPAIGNS(R.string.search_filter_campaigns, "campaigns"),
    ASSOCIATIONS(R.string.search_filter_associations, "associations"),
}

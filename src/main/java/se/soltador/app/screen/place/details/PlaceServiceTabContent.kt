/*
 * Describes the two forms a place's service tab can take: a calendar of daily schedules that can
 * page in later dates, or service categories with optional search results. Purchased bundles and
 * the gift and value card links are declared on the sealed interface, so callers can read them
 * from either variant without matching on its type.
 */
package se.soltador.app.screen.place.details

import java.time.LocalDate
import java.time.OffsetDateTime
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.place.details.model.CompanyOutboundLink
import se.soltador.app.screen.place.details.model.DailySchedule

sealed interface PlaceServiceTabContent {
    /**
     * Visibility here is keyed by LocalDate, one entry per day; a day missing from the map has no
     * stored state.
     */
    data class CalendarDays(
        val days: List<DailySchedule>,
        override val purchasedBundles: List<UserPlaceBundle>,
        val bundleCategory: SlotViewBundleCategory? = null,
        val nextDateToLoad: OffsetDateTime? = null,
        val categoryVisibilityStates: Map<LocalDate, Boolean> = emptyMap(),
        val isLoadingNextDays: Boolean = false,
        override val giftCardLink: CompanyOutboundLink? = null,
        override val valueCardLink: CompanyOutboundLink? = null,
        override val isGiftCardSectionExpanded: Boolean = false,
        val temporaryInfoBannerText: String? = null,
    ) : PlaceServiceTabContent {
        /**
         * Computed in the constructor, so copy() with a new nextDateToLoad recomputes it; a null
         * date means there are no further days to page in.
         */
        val hasNextDateToLoad = nextDateToLoad != null
    }

    /**
     * Every parameter has a default, so ServiceCategories() is a valid empty state; visibility
     * here is keyed by Int rather than by date.
     */
    data class ServiceCategories(
        val searchParams: SearchParams? = null,
        val searchResults: List<ServiceOrBundle> = emptyList(),
        val categories: List<ServiceCategory> = emptyList(),
        val categoryVisibilityStates: Map<Int, Boolean> = emptyMap(),
        override val purchasedBundles: List<UserPlaceBundle> = emptyList(),
        override val giftCardLink: CompanyOutboundLink? = null,
        override val valueCardLink: CompanyOutboundLink? = null,
        override val isGiftCardSectionExpanded: Boolean = false,
        val temporaryInfoBannerText: String? = null,
    ) : PlaceServiceTabContent

    val purchasedBundles: List<UserPlaceBundle>

    val isGiftCardSectionExpanded: Boolean

    val valueCardLink: CompanyOutboundLink?

    val giftCardLink: CompanyOutboundLink?

}

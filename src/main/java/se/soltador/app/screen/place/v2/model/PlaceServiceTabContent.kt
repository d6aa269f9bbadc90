/*
 * Models the two forms the place service tab can take: a category list with optional search
 * results, or a day-by-day schedule loaded in pages. Both carry purchased bundles, gift and value
 * card links, and whether the gift card section is expanded.
 */
package se.soltador.app.screen.place.v2.model

import java.time.LocalDate
import java.time.OffsetDateTime
import se.soltador.app.common.model.ServiceCategory
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.feature.search.shared.model.SearchParams
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle

sealed interface PlaceServiceTabContent {
    val purchasedBundles: List<UserPlaceBundle>
    val giftCardLink: String?
    val valueCardLink: String?
    val isGiftCardSectionExpanded: Boolean

    /**
     * Every field has a default, so ServiceCategories() gives an empty state with no search,
     * categories or links.
     */
    data class ServiceCategories(
        val searchParams: SearchParams? = null,
        val searchResults: List<ServiceOrBundle> = listOf(),
        val categories: List<ServiceCategory> = emptyList(),
        val categoryVisibilityStates: Map<Int, Boolean> = emptyMap(),
        override val purchasedBundles: List<UserPlaceBundle> = emptyList(),
        override val giftCardLink: String? = null,
        override val valueCardLink: String? = null,
        override val isGiftCardSectionExpanded: Boolean = false,
    ) : PlaceServiceTabContent

    /**
     * Only days and purchasedBundles must be given, and visibility here is keyed by date rather
     * than by Int.
     */
    data class CalendarDays(
        val days: List<DailySchedule>,
        override val purchasedBundles: List<UserPlaceBundle>,
        val bundleCategory: SlotViewBundleCategory? = null,
        val nextDateToLoad: OffsetDateTime? = null,
        val categoryVisibilityStates: Map<LocalDate, Boolean> = emptyMap(),
        val isLoadingNextDays: Boolean = false,
        override val giftCardLink: String? = null,
        override val valueCardLink: String? = null,
        override val isGiftCardSectionExpanded: Boolean = false,
    ) : PlaceServiceTabContent {
        /**
         * This is set once when the object is built; copy() builds a new instance, so the value
         * follows any new nextDateToLoad.
         */
        val hasNextDateToLoad = nextDateToLoad != null
    }
}

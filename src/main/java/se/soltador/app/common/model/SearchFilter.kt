/*
 * Models search filters as an immutable sealed hierarchy that can be passed between Android
 * components as Parcelable. Each filter keeps a default, a latest default and a current value.
 * Comparing the current value with one of the others tells whether the user changed it. The
 * variants cover sort order, date and time of day, and yes/no search options.
 */
package se.soltador.app.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.LocalDate
import se.soltador.app.manager.analytics.Analytic

/**
 * Because the class is sealed, a `when` over `SearchFilter` can match every variant without an
 * else branch.
 */
sealed class SearchFilter : Parcelable {

    @Parcelize
    data class SearchSortFilter(
        val default: SortFilter = SortFilter.RELEVANCE,
        val latestDefault: SortFilter = SortFilter.RELEVANCE,
        val list: List<SortFilter> = SortFilter.values().toList(),
        val current: SortFilter = SortFilter.RELEVANCE
    ) : SearchFilter()

    @Parcelize
    data class SearchTimeFilter(
        val defaultDate: LocalDate? = null,
        val latestDefaultDate: LocalDate? = null,
        val currentDate: LocalDate? = null,
        val dateList: List<LocalDate> = LocalDate.now().let { date ->
            (0..180L).map {
                // Reads the clock when the filter is built, giving 181 dates from today through
                // today plus 180 days, since the range is inclusive.
                date.plusDays(it)
            }.toList()
        },
        val defaultTimeOfDay: TimeOfDay = TimeOfDay.ANY,
        val latestDefaultTimeOfDay: TimeOfDay = TimeOfDay.ANY,
        val currentTimeOfDay: TimeOfDay = TimeOfDay.ANY,
        val timeOfDayList: List<TimeOfDay> = TimeOfDay.values().toList(),
        val defaultIsDropInFilter: Boolean = false,
        val isDropInFilter: Boolean = false
    ) : SearchFilter() {
        // Compares against `default`, never `latestDefault`. For example, a matching date and time
        // of day with `isDropInFilter` true and `defaultIsDropInFilter` false returns true.
        fun hasChangedFromDefault(): Boolean {
            return currentDate != defaultDate
                    || currentTimeOfDay != defaultTimeOfDay
                    || isDropInFilter != defaultIsDropInFilter
        }
    }

    sealed class SearchOptionFilter : SearchFilter() {
        abstract val default: Boolean
        abstract val latestDefault: Boolean
        abstract val current: Boolean

        /**
         * Reports against `latestDefault`: with `latestDefault` false and `current` true it yields
         * TRUE, and FALSE when they match.
         */
        fun getLatestChangeAnalytic() = if (current != latestDefault)
            Analytic.Value.TRUE else Analytic.Value.FALSE

        /**
         * Unlike the analytic value, this property checks against `default`.
         */
        val isChangedFromDefault get() = current != default

        /**
         * All six option variants share the same fields, each defaulting to false, so only the
         * type tells them apart.
         */
        @Parcelize
        data class GiftCardSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()

        @Parcelize
        data class CertifiedSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()

        @Parcelize
        data class DiscountsSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()

        @Parcelize
        data class OnlinePaymentSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()

        @Parcelize
        data class BundleSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()

        @Parcelize
        data class WellnessCardSearchOptionFilter(
            override val default: Boolean = false,
            override val latestDefault: Boolean = false,
            override val current: Boolean = false
        ) : SearchOptionFilter()
    }

}

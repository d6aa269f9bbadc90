/*
 * Handles each filter-state emission: it rebuilds the view model's filter state, resets paging and
 * the list, starts a new search, and refreshes the time and sort labels. As an extension it uses
 * the view model's internal fields and listLock, and it keeps suspending for as long as the flow
 * is collected.
 */
package se.soltador.app.screen.search.results

import se.soltador.app.common.model.TimeOfDay
import se.soltador.app.common.model.formatDateAndTimeOfDay
import se.soltador.app.common.model.toDisplayName
import se.soltador.app.extensions.updateList
import se.soltador.app.prod.R
import se.soltador.app.screen.search.filter.SearchResultFilterState

internal suspend fun SearchResultsViewModel.collectFilterState() {
        filtersSessionDataHelper.filterState.collect {
            // A time filter left at its default is replaced by the session default.
            val timeFilter = if (!it.timeFilter.hasChangedFromDefault()) {
                appSessionRepository.getDefaultTimeFilter()
            } else {
                it.timeFilter
            }
            val filterState = SearchResultFilterState.create(
                it.sortFilter, timeFilter, it.bundleFilter, it.giftCardFilter,
                it.wellnessCardFilter, it.onlinePaymentFilter, it.certifiedFilter, it.discountsFilter,
            )

            // The skip applies only after the first pass, so an equal emission does not restart
            // the search.
            if (it == this.filterState && filtersApplied) {
                return@collect
            }

            filtersApplied = true
            this.filterState = filterState

            currentLocation = resolveLocation()

            // New filters start from page one: the cleared list is posted before the request is
            // made.
            nextToken = null
            updateFilterCount(clearFilters = true)

            synchronized(listLock) {
                results.clear()
            }
            searchResultsEvent.updateList(listOf())
            makeSearchRequest()

            val date = this.filterState.timeFilter.currentDate
            val timeOfDay: TimeOfDay = this.filterState.timeFilter.currentTimeOfDay
            val isDefault: Boolean = date == null && timeOfDay == TimeOfDay.ANY
            if (isDefault) {
                timeFilterEvent.value = null
            } else {
                // Any non-default date or time of day marks the filter as active with "1".
                timeFilterEvent.value = "1"
            }
            timeLabelEvent.value =
                when {
                    date == null && timeOfDay == TimeOfDay.ANY -> {
                        resources.getString(R.string.all_times)
                    }

                    else -> {
                        formatDateAndTimeOfDay(timeOfDay, date, resources)
                    }
                }
            sortLabelEvent.value = it.sortFilter.currentSort.toDisplayName(resources)
        }
    }

/*
 * Loads the next page of a place's daily schedule and appends it to the CalendarDays content held
 * in model.serviceState.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.place.details.PlaceServiceTabContent.CalendarDays

class LoadMoreCalendarDaysAction(
    private val model: PlaceViewModel,
    private val details: PlaceDetails,
    private val days: CalendarDays
) {
    suspend operator fun invoke() {
        // The request covers every Service from all categories, flattened into one ArrayList, and
        // uses the place's timezone, its waitlist setting and the current last-minute mode. If
        // days.nextDateToLoad is null, the method returns before any request, and serviceState and
        // uiState are left unchanged.
        val response = model.placeRepository.getDailySchedule(
            placeId = details.id,
            services = ArrayList(details.serviceCategories.flatMap { category ->
                category.services.filterIsInstance<Service>()
            }),
            zoneId = details.contact.timezone,
            startingFrom = days.nextDateToLoad ?: return,
            isWaitlistEnabled = details.placeSettings.isWaitlistEnabled,
            isLastMinuteMode = model.uiState.isSistaMinuten
        )

        with(model) {
            if (response is NetworkResult.Success) {
                // For example, with 7 days already loaded and 7 more in the response, content
                // holds 14 days. nextDateToLoad becomes response.value.nextStartFrom; if that is
                // null, the next invocation returns early without a request.
                serviceState = (
                    serviceState.copy(
                        content = days.copy(
                            days = days.days + response.value.days,
                            nextDateToLoad = response.value.nextStartFrom,
                            isLoadingNextDays = false
                        )
                    )
                )
            } else {
                // On failure the loaded days and nextDateToLoad stay as they were.
                // isLoadingNextDays is reset on both paths, always from the captured days.
                uiState = withGenericError(uiState)
                serviceState = (
                    serviceState.copy(
                        content = days.copy(
                            isLoadingNextDays = false
                        )
                    )
                )
            }
        }
    }
}

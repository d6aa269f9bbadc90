/*
 * Loads the next page of calendar days for a place's services and appends them to the calendar tab
 * content, or switches to an error state on failure.
 */
package se.soltador.app.screen.place.v2.model

import se.soltador.app.common.model.PlaceDetails
import se.soltador.app.common.model.Service
import se.soltador.app.retrofit.network.NetworkResult

internal suspend fun PlaceViewModel.loadMoreCalendarDays(
    details: PlaceDetails,
    days: PlaceServiceTabContent.CalendarDays
) {
    // Services from every category, keeping only entries of type Service.
    val allServices = details.serviceCategories.flatMap { category ->
        category.services.filterIsInstance<Service>()
    }
    when (val result = placeRepository.getDailySchedule(
        placeId = details.id,
        services = allServices,
        timezoneId = details.contact.timezone,
        fromDate = days.nextDateToLoad,
        isWaitlistEnabled = details.placeSettings.isWaitlistEnabled,
        isSistaMinuten = uiState.isSistaMinuten
    )) {
        is NetworkResult.Success -> {
            val dailySchedule = result.data
            // Appends the new days after the existing ones and moves the paging cursor to the next
            // date the result reports.
            serviceUiState =
                serviceUiState.copy(
                    content = days.copy(
                        days = days.days + dailySchedule.days,
                        nextDateToLoad = dailySchedule.nextDateToLoad,
                        isLoadingNextDays = false
                    )
                )
        }

        else -> {
            // Existing days and cursor are kept; only the loading flag is cleared.
            uiState = errorUiState()
            serviceUiState = serviceUiState.copy(
                content = days.copy(isLoadingNextDays = false)
            )
        }
    }
}

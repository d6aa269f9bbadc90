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
        // Requests every Service across all categories, starting at days.nextDateToLoad. Entries
        // that are not a Service are dropped by filterIsInstance.
        val response = model.placeRepository.getDailySchedule(
            placeId = details.id,
            services = details.serviceCategories.flatMap { category ->
                category.services.filterIsInstance<Service>()
            },
            timezone = details.contact.timezone,
            startFromDate = days.nextDateToLoad,
            isWaitlistEnabled = details.placeSettings.isWaitlistEnabled,
            isSistaMinuten = model.getUiState().isSistaMinuten
        )

        with(model) {
            if (response is NetworkResult.Success) {
                // Appends the returned days after the loaded ones. For example, 7 loaded plus 7
                // returned gives 14.
                setServiceState(
                    getServiceState().copy(
                        content = days.copy(
                            days = days.days + response.value.days,
                            nextDateToLoad = response.value.nextStartFrom,
                            isLastPageLoading = false
                        )
                    )
                )
            } else {
                // On failure the loaded days and nextDateToLoad stay as they were.
                // isLastPageLoading is reset on both paths, always from the captured days.
                setUiState(withGenericError(getUiState()))
                setServiceState(
                    getServiceState().copy(
                        content = days.copy(
                            isLastPageLoading = false
                        )
                    )
                )
            }
        }
    }
}

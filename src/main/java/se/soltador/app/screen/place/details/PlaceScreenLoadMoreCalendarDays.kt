/*
 * Starts loading more days for the calendar-style service tab. It needs loaded place details and
 * CalendarDays content with a next date to load, and shows a generic error otherwise. It then
 * flags the content as loading and runs LoadMoreCalendarDaysAction in the view model scope.
 */
package se.soltador.app.screen.place.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PlaceScreenLoadMoreCalendarDays(
    private val viewModel: PlaceViewModel,
) : () -> Unit {

    override fun invoke() {
        val placeDetails = viewModel.placeDetails
        val serviceStateContent = viewModel.serviceState.content as? PlaceServiceTabContent.CalendarDays
        if (placeDetails == null || serviceStateContent == null || serviceStateContent.nextDateToLoad == null) {
            viewModel.uiState = viewModel.withGenericError(viewModel.uiState)
        } else {
            // The loading flag is set before launching, so the UI shows progress at once. The
            // action receives the snapshot taken before this flag was set.
            viewModel.serviceState = viewModel.serviceState.copy(
                content = serviceStateContent.copy(isLoadingNextDays = true)
            )
            viewModel.viewModelScope.launch {
                LoadMoreCalendarDaysAction(viewModel, placeDetails, serviceStateContent)()
            }
        }
    }

}

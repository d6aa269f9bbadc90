/*
 * Prepares the shared BookingFlowManager for a booking that starts from the waitlist, then fetches
 * a booking summary on viewModelScope and reports back through callbacks. Both methods first store
 * place info and a one-service selection in the manager; the slot method also stores slot info and
 * may override the employee. The calendar path returns the book-ahead window in a PickTimeModel,
 * and the slot path only signals success. Manager state stays set after the call, even when
 * onError fires later, and pending requests stop when the ViewModel is cleared.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.OffsetDateTime
import kotlinx.coroutines.launch

import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.BookingFlowPlaceInfo
import se.soltador.app.common.model.BookingFlowSelection
import se.soltador.app.common.model.BookingFlowSlotInfo
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.WaitlistSubscriptionType
import se.soltador.app.manager.booking.BookingFlowManager
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.timepicker.PickTimeModel

class WaitlistBookingFlowHelper(
    private val bookingFlowManager: BookingFlowManager,
    private val bookingRepository: BookingRepository,
) : ViewModel() {

    /**
     * No-argument constructor for default ViewModel creation; when no repository is registered it
     * uses the BookingRepository object and stores it in DependencyProvider for later lookups.
     */
    constructor() : this(
        DependencyProvider.provideBookingFlowManager(),
        DependencyProvider.bookingRepository ?: BookingRepository.also {
            DependencyProvider.bookingRepository = it
        }
    )

    fun makeCalendarBookingSummary(
        item: WaitlistViewItem,
        employeeId: Int?,
        onError: () -> Unit,
        onTimeSelected: (PickTimeModel) -> Unit
    ) {
        bookingFlowManager.setPlaceInfo(
            BookingFlowPlaceInfo(
                placeDetails = item.place,
                isPlaceInSlotView = item.waitlistSubscriptionType == WaitlistSubscriptionType.SLOT,
                startingPoint = BookingFlowStartingPoint.Waitlist,
                monetizeStartingPoint = BookingMonetizeStartingPoint.Waitlist
            )
        )
        // Only the first service id is selected; with an empty list onError runs at once and no
        // request is sent, though place info is already set.
        item.serviceIds.firstOrNull()?.let { serviceId ->
            bookingFlowManager.setSelection(
                BookingFlowSelection(
                    employeeId = employeeId,
                    serviceIds = listOf(serviceId)
                )
            )
        } ?: return onError()

        viewModelScope.launch {
            // The request sends every service id in the item, not only the selected one: for
            // serviceIds [5, 9] the selection holds [5] but the request carries [5, 9].
            val response = BookingRepository.apiService.value.fetchBookingSummary(
                BookingSummaryRequest(
                    placeId = item.place.id,
                    employeeId = employeeId,
                    serviceIds = item.serviceIds,
                    campaignIds = bookingFlowManager.getSelectedCampaignIds()
                )
            )
            when (response) {
                is NetworkResult.Error -> onError()
                is NetworkResult.Success -> {
                    // The response's weeksToBookAhead becomes the picker's bookAheadCount.
                    onTimeSelected(
                        PickTimeModel(
                            bookAheadCount = response.value.weeksToBookAhead
                        )
                    )
                }
            }
        }
    }

    fun makeBookingSummaryRequest(
        item: WaitlistViewItem,
        employeeIds: List<Int>,
        slotIndex: Int,
        dateStart: OffsetDateTime,
        onError: () -> Unit,
        onSuccess: () -> Unit,
    ) {
        bookingFlowManager.setPlaceInfo(
            BookingFlowPlaceInfo(
                placeDetails = item.place,
                isPlaceInSlotView = item.waitlistSubscriptionType == WaitlistSubscriptionType.SLOT,
                startingPoint = BookingFlowStartingPoint.Waitlist,
                monetizeStartingPoint = BookingMonetizeStartingPoint.Waitlist
            )
        )
        // The selection uses the subscription's employee, which may be null, rather than the one
        // picked below.
        item.serviceIds.firstOrNull()?.let { serviceId ->
            bookingFlowManager.setSelection(
                BookingFlowSelection(
                    employeeId = item.subscriptionEmployeeId,
                    serviceIds = listOf(serviceId)
                )
            )
            bookingFlowManager.setSlotInfo(
                BookingFlowSlotInfo(
                    selectedSlotDateTime = dateStart,
                    employees = employeeIds,
                    slotIndex = slotIndex
                )
            )
        } ?: return onError()

        // A subscribed employee always wins; otherwise one id is picked at random, so employeeIds
        // must not be empty here or random() throws.
        val employeeId = item.subscriptionEmployeeId ?: employeeIds.random()
        // The override is stored only for any-employee subscriptions.
        if (item.isAnyEmployee) {
            bookingFlowManager.setOverrideEmployeeId(employeeId)
        }

        // The request reads back services, slot time and campaigns from the manager, so it relies
        // on the setters above having run first; services here are the single first id.
        val request = BookingSummaryRequest(
            placeId = item.place.id,
            employeeId = employeeId,
            serviceIds = bookingFlowManager.getSelectedServiceIds(),
            selectedDateTime = bookingFlowManager.getSlotInfo()?.selectedSlotDateTime,
            campaignIds = bookingFlowManager.getSelectedCampaignIds()
        )
        viewModelScope.launch {
            val response = BookingRepository.apiService.value.fetchBookingSummary(
                body = request
            )
            // The summary body is discarded, and the callbacks carry no data.
            when (response) {
                is NetworkResult.Error -> onError.invoke()
                is NetworkResult.Success -> onSuccess.invoke()
            }
        }
    }
}

/*
 * Drives the employee-choice step of a booking. It loads place availability for the model's date
 * range and turns it into employee entries. Once an employee is picked, it loads a booking summary
 * before emitting a time-picking event. Each request runs in viewModelScope, stores its
 * NetworkResult in a lateinit field and then calls showLoading on a LoadingRequestHelper, whose
 * listener reads that field to update items, fire LiveEvents and log analytics. A NetworkError in
 * either request sets a shared pending flag and registers a connection listener that retries on
 * reconnect; onCleared cancels both helpers and detaches that listener.
 */
package se.soltador.app.screen.booking.changeemployee

import androidx.lifecycle.viewModelScope
import com.hadilq.liveevent.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import se.soltador.app.BokaApplication
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.Availability
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.connection.ConnectionMonitorListener
import se.soltador.app.manager.connection.ConnectionMonitorManager
import se.soltador.app.repository.booking.BookingRepository
import se.soltador.app.retrofit.api.booking.BookingSummaryRequest
import se.soltador.app.retrofit.api.booking.BookingSummaryResponse
import se.soltador.app.retrofit.api.booking.PlaceAvailabilityCall
import se.soltador.app.retrofit.helper.LoadingRequestHelper
import se.soltador.app.retrofit.helper.LoadingRequestListener
import se.soltador.app.retrofit.network.NetworkResult
import se.soltador.app.screen.booking.common.BaseBookingChooseViewModel
import se.soltador.app.screen.common.viewmodel.BaseAnalytics.Companion.trackErrorShown
import se.soltador.app.screen.booking.common.BookingChooseListable
import se.soltador.app.screen.booking.timepicker.PickTimeModel
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.app.utils.DateTimeUtils
import timber.log.Timber

class ChangeEmployeeViewModel(
    application: BokaApplication, val model: ChangeEmployeeModel
) : BaseBookingChooseViewModel(application) {
    /**
     * Shared by both request flows: it is set on any NetworkError and cleared in onConnected, so
     * one reconnect triggers at most one retry. Which request is retried depends on
     * selectedEmployeeId at that moment, not on which request failed.
     */
    private var networkErrorPending: Boolean = false
    /**
     * Set from outside before requestBookingSummary. The value -1 stands for the entry built from
     * getAboutEmployee rather than a listed employee, and the id is copied into bookingFlowManager
     * only after a successful summary.
     */
    var selectedEmployeeId: Int? = null

    /**
     * Assigned in the coroutine just before showLoading and read in onLoadingStarted; reading it
     * before its first assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var availabilityNetworkResult: NetworkResult<Availability?>
    private lateinit var bookingSummaryNetworkResult: NetworkResult<BookingSummaryResponse?>

    private val connectionMonitorManager: ConnectionMonitorManager =
        DependencyProvider.provideConnectionMonitorManager()
    /**
     * Reuses the provider's repository if one is set; otherwise it stores the BookingRepository
     * object into the provider so later lookups share it.
     */
    private val bookingRepository: BookingRepository = DependencyProvider.bookingRepository
        ?: BookingRepository.also { DependencyProvider.bookingRepository = it }

    val pickTimeEvent: LiveEvent<PickTimeModel?> by lazy { LiveEvent<PickTimeModel?>() }
    val errorEvent: LiveEvent<Boolean?> by lazy { LiveEvent<Boolean?>() }
    val summaryErrorEvent: LiveEvent<Boolean?> by lazy { LiveEvent<Boolean?>() }
    val loadingEvent: LiveEvent<Boolean?> by lazy { LiveEvent<Boolean?>() }

    val analytics = ChangeEmployeeAnalytics(
        analyticsManager, object : ChangeEmployeeAnalyticsDataSource {})

    override fun onCleared() {
        // Each lazy helper is read before its listener is nulled: creating a helper after its
        // listener became null would hit the !! in its initializer and throw.
        availabilityLoadingHelper?.cancelCallbacks()
        availabilityLoadingListener = null

        bookingSummaryLoadingHelper?.cancelCallbacks()
        bookingSummaryLoadingListener = null

        networkListener?.let { connectionMonitorManager.removeListener(it) }
        networkListener = null
    }

    /**
     * Lazy because availabilityLoadingListener is declared below; an eager initializer would run
     * first in declaration order, see null and make the !! throw.
     */
    private val availabilityLoadingHelper: LoadingRequestHelper? by lazy {
        LoadingRequestHelper(
            availabilityLoadingListener!!
        )
    }

    private var availabilityLoadingListener: LoadingRequestListener? = object : LoadingRequestListener {
        override fun onLoadingStarted() {
            when (val result = availabilityNetworkResult) {
                is NetworkResult.Success -> {
                    // A success with no body takes the server-error path, passing null so
                    // analytics gets no error object.
                    val availability: Availability? = result.value ?: return handleServerError(null)

                    // Waiting for employees have executed, safe to remove waiting listable
                    items.indexOf(BookingChooseListable.LoadingEmployeesBookingChooseListable)
                        .takeIf { it != -1 }
                        ?.let {
                            items.removeAt(it)
                            publishItems()
                        }

                    // Drops any earlier id -1 entry before adding a fresh one, so repeated loads
                    // keep a single such entry.
                    items.removeAll { it is BookingChooseListable.EmployeeBookingChooseListable && it.employeeId == -1 }
                    items.add(
                        BookingChooseListable.EmployeeBookingChooseListable(
                            -1, bookingFlowManager.getAboutEmployee(resources), null, true
                        )
                    )
                    // Any other Availability variant leaves the id -1 entry as the only employee
                    // entry added here.
                    if (availability is Availability.AvailabilityAtHand) {
                        // Collects every employee id found in any slot, once each. For example,
                        // slots with [3,5] and [5,7] give [3,5,7], so known employees 3, 4 and 7
                        // produce entries for 3 and 7 only.
                        val employeeIds: List<Int> =
                            availability.availableSlots.flatMap { it.employeeIds }.distinct()
                        items.addAll(
                            bookingFlowManager.getEmployees().filter { employeeIds.contains(it.id) }
                                .map {
                                    BookingChooseListable.EmployeeBookingChooseListable(
                                        it.id,
                                        it.aboutEmployee,
                                        ratingAverage = it.ratingSummary,
                                        isBookable = it.isBookable
                                    )
                                }
                        )
                    }
                    publishItems()

                    analytics.analyticsManager.logScreenEvent(
                        Analytic.Event.SCREEN_SHOWN,
                        Analytic.Screen.BOOKING_CHOOSE_PERSON_PROMPT,
                        *with(AnalyticsUtils) { bookingFlowManager.getCompanyInfoAnalytics().companyEntities() }
                    )
                }

                is NetworkResult.Error.ServerError -> handleServerError(result)

                is NetworkResult.Error.NetworkError -> {
                    // Shows the loading placeholder while offline without adding a second copy;
                    // the reload is left to networkListener.
                    if (items.indexOf(BookingChooseListable.LoadingEmployeesBookingChooseListable) == -1) {
                        items.add(BookingChooseListable.LoadingEmployeesBookingChooseListable)
                        publishItems()
                    }
                    networkListener?.let { connectionMonitorManager.addListener(it) }
                    networkErrorPending = true
                }
            }
        }

        override fun onLoadingStopped() {
            // Adds the placeholder at most once; the Success and server-error paths remove it
            // again.
            if (items.indexOf(BookingChooseListable.LoadingEmployeesBookingChooseListable) == -1) {
                items.add(BookingChooseListable.LoadingEmployeesBookingChooseListable)
                publishItems()
            }
        }
    }

    /**
     * Common failure path: it removes the placeholder so the list stops showing loading, then
     * raises errorEvent and tracks e, which is null when a success carried no body.
     */
    private fun handleServerError(e: NetworkResult.Error.ServerError?) {
        items.indexOf(BookingChooseListable.LoadingEmployeesBookingChooseListable)
            .takeIf { it != -1 }
            ?.let {
                items.removeAt(it)
                publishItems()
            }
        errorEvent.setValue(true)
        analytics.trackErrorShown(e)
    }

    fun requestAvailability() {
        val timeZone = bookingFlowManager.getTimeZone()
        val from = model.fromDate ?: return
        val to = model.toDate ?: return
        val dateTimeFrom = with(DateTimeUtils) { from.atStartOfDay().toOffsetDateTimeInZone(timeZone) }
        // The end is the start of the day after toDate, so all of toDate is covered; with fromDate
        // equal to toDate the range spans one whole day in the booking time zone.
        val dateTimeTo = with(DateTimeUtils) { to.plusDays(1).atStartOfDay().toOffsetDateTimeInZone(timeZone) }
        viewModelScope.launch(Dispatchers.Main) {
            // hideLoading runs before the suspending call and showLoading only after the result is
            // stored, so the listener reads this request's result.
            availabilityLoadingHelper?.let { LoadingRequestHelper.hideLoading(it) }
            val bundleId = bookingFlowManager.getBundleToApply()?.id
            val request = PlaceAvailabilityCall.Request(
                bookingFlowManager.getPlaceId(),
                bookingFlowManager.getSelectedServiceIds(),
                dateTimeFrom,
                dateTimeTo,
                appliedBundleId = bundleId,
                isSistaminuten = bookingFlowManager.isSistaMinuten()
            )
            availabilityNetworkResult = bookingRepository.getPlaceAvailability(this, request)
            availabilityLoadingHelper?.let { LoadingRequestHelper.showLoading(it) }
        }
    }

    private val bookingSummaryLoadingHelper: LoadingRequestHelper? by lazy {
        LoadingRequestHelper(
            bookingSummaryLoadingListener!!
        )
    }

    private var bookingSummaryLoadingListener: LoadingRequestListener? =
        object : LoadingRequestListener {
            override fun onLoadingStarted() {
                // loadingEvent goes false here and true in onLoadingStopped, giving the view a
                // start signal and a stop signal around the summary.
                loadingEvent.setValue(false)
                when (val result = bookingSummaryNetworkResult) {
                    is NetworkResult.Success -> {
                        val summary: BookingSummaryResponse? = result.value
                        if (summary == null) {
                            summaryErrorEvent.setValue(true)
                            analytics.trackErrorShown(null)
                            return
                        }
                        // The choice reaches bookingFlowManager only after the summary succeeds,
                        // so a failed summary leaves the flow's selection unchanged.
                        selectedEmployeeId?.let(bookingFlowManager::setSelectedEmployeeId)
                        pickTimeEvent.setValue(
                            PickTimeModel(summary.weeksToBookAhead)
                        )
                    }
                    is NetworkResult.Error.ServerError -> {
                        Timber.w("Encountered error during Booking Summary request, exception: $result")
                        summaryErrorEvent.setValue(true)
                        analytics.trackErrorShown(result)
                    }
                    is NetworkResult.Error.NetworkError -> {
                        // Unlike the availability path, no placeholder is added. The summary is
                        // the request retried on reconnect, because selectedEmployeeId is still
                        // set.
                        networkListener?.let(connectionMonitorManager::addListener)
                        networkErrorPending = true
                    }
                }
            }

            override fun onLoadingStopped() {
                loadingEvent.setValue(true)
            }
        }

    fun requestBookingSummary() {
        // Does nothing while no employee is selected.
        selectedEmployeeId?.let { employeeId ->
            val requestedEmployeeId = if (employeeId == -1) null else employeeId // An employee id of -1 is sent as null
            viewModelScope.launch(Dispatchers.Main) {
                bookingSummaryLoadingHelper?.let { LoadingRequestHelper.hideLoading(it) }
                val bundleId = bookingFlowManager.getBundleToApply()?.id
                val request = BookingSummaryRequest(
                    placeId = bookingFlowManager.getPlaceDetails().id,
                    employeeId = requestedEmployeeId,
                    serviceIds = bookingFlowManager.getSelectedServiceIds() + bookingFlowManager.getSelectedCampaignIds().orEmpty(),
                    campaignIds = null,
                    bundleToApply = bundleId
                )
                bookingSummaryNetworkResult = bookingRepository.apiService.value.fetchBookingSummary(request)
                bookingSummaryLoadingHelper?.let { LoadingRequestHelper.showLoading(it) }
            }
        }
    }

    /**
     * Registered only after a NetworkError. The flag check means a connection event with no
     * pending failure sends no request.
     */
    private var networkListener: ConnectionMonitorListener? = object : ConnectionMonitorListener() {
        override fun onConnected() {
            if (networkErrorPending) {
                networkErrorPending = false
                // also returns the non-null id, so the elvis branch runs only when no employee is
                // selected: a summary retry takes priority over an availability reload.
                selectedEmployeeId?.also { requestBookingSummary() } ?: requestAvailability()
            }
        }
    }
}

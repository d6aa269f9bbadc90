/*
 * Opens the time picker from the current state of the booking flow. The start method reads the
 * place, time zone, employee, services, bundle and flags from the booking flow manager. It then
 * computes a calendar window that starts on the Monday of the current week and spans
 * bookAheadCount weeks. It packs everything into PickTimeArgs and replaces the current fragment
 * with a PickTimeFragment built from them.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.fragment.app.FragmentManager
import java.time.OffsetDateTime
import java.util.TimeZone
import se.soltador.app.DependencyProvider
import se.soltador.app.common.model.EmployeeDetails
import se.soltador.app.extensions.ReplaceFragmentAnimation
import se.soltador.app.extensions.replaceFragment
import timber.log.Timber

object PickTimeScreenStarter {

    fun start(
        fm: FragmentManager,
        pickTimeModel: PickTimeModel,
    ) {
        val bookingFlowManager = DependencyProvider.provideBookingFlowManager()
        Timber.d(pickTimeModel.toString())
        val timeZone = bookingFlowManager.getTimeZone()

        // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a bad place time zone
        // shifts the computed week instead of failing.
        val zoneId = TimeZone.getTimeZone(timeZone).toZoneId()
        val now = OffsetDateTime.now(zoneId)
        // ISO day numbers run from Monday = 1 to Sunday = 7, so subtracting value - 1 days lands
        // on Monday; for example, a Thursday (4) minus 3 days gives Monday, and a Monday minus 0
        // days stays as it is.
        val firstDayOfWeekKotlinx = now.minusDays(now.dayOfWeek.value.toLong() - 1)
        val startDateOfWeek = firstDayOfWeekKotlinx.startOfDay()
        var selectedEmployee: EmployeeDetails? = bookingFlowManager.getSelectedEmployee()
        if (selectedEmployee?.id == -1) {
            // An employee with id -1 is treated as no selected employee
            selectedEmployee = null
        }
        val companyId = bookingFlowManager.getPlaceId()
        val employeeId = selectedEmployee?.id

        val serviceIds = bookingFlowManager.getSelectedServiceIds()
        // The last bookable day is the Sunday that ends the final week: with bookAheadCount 4 it
        // is the Monday start plus 28 days minus 1, that is 27 days later. A count of 0 gives the
        // day before the calendar start.
        val endOfWeek = startDateOfWeek.plusWeeks(pickTimeModel.bookAheadCount.toLong()).minusDays(1)
        val selectedEmployeeName = selectedEmployee?.aboutEmployee?.name
        val isWaitlistEnabled = bookingFlowManager.isWaitlistEnabled()
        val bundleToApply = bookingFlowManager.getBundleToApply()
        val startingPoint = bookingFlowManager.getStartingPoint()
        // The booking's id is passed only when the time of an existing booking is being changed.
        val bookingIdIfChangingTime = if (pickTimeModel.isChangingTime) bookingFlowManager.getCancelBookingId() else null
        val companyInfoAnalytics = bookingFlowManager.getCompanyInfoAnalytics()

        val args = PickTimeArgs(
            placeId = companyId,
            placeTimezone = bookingFlowManager.getTimeZone(),
            employeeId = employeeId,
            employeeName = selectedEmployeeName,
            selectedServices = serviceIds,
            startFromSistaMinuten = bookingFlowManager.isSistaMinuten(),
            calendarStartDate = startDateOfWeek,
            totalAmountOfWeeks = pickTimeModel.bookAheadCount,
            latestPossibleDate = endOfWeek,
            isWaitlistEnabled = isWaitlistEnabled,
            bookingFlowStartingPoint = startingPoint,
            companyInfoAnalytics = companyInfoAnalytics,
            bookingIdIfChangingTime = bookingIdIfChangingTime,
            bundleToApply = bundleToApply,
        )

        val bookBackendRequest = PickTimeFragment.newInstance(args)

        // The tag is the fragment's simple class name, PickTimeFragment.
        fm.replaceFragment(
            newFragment = bookBackendRequest,
            animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
            tag = bookBackendRequest::class.java.simpleName,
        )
    }
}

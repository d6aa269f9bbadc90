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
        val bookingFlowManager = DependencyProvider.instance.provideBookingFlowManager()
        Timber.d(pickTimeModel.toString())
        val timeZone = bookingFlowManager.getTimeZone()

        // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
        val zoneId = TimeZone.getTimeZone(timeZone).toZoneId()
        val now = OffsetDateTime.now(zoneId)
        // dayOfWeek.value runs from Monday = 1 to Sunday = 7, so subtracting value - 1 days gives
        // this week's Monday. For example, a Thursday (4) goes back 3 days.
        val firstDayOfWeekKotlinx = now.minusDays(now.dayOfWeek.value.toLong() - 1)
        val startDateOfWeek = startOfDay(firstDayOfWeekKotlinx)
        var selectedEmployee: EmployeeDetails? = bookingFlowManager.getSelectedEmployee()
        if (selectedEmployee?.id == -1) {
            // An employee with id -1 is treated as no selected employee
            selectedEmployee = null
        }
        val companyId = bookingFlowManager.getCompanyId()
        val employeeId = selectedEmployee?.id

        val serviceIds = bookingFlowManager.getSelectedServiceIds()
        // The last day is the Sunday of the final week. With bookAheadCount 2 it is 13 days after
        // the first Monday. With 0 it falls the day before the start.
        val endOfWeek = startDateOfWeek.plusWeeks(pickTimeModel.bookAheadCount.toLong()).minusDays(1)
        val selectedEmployeeName = selectedEmployee?.aboutEmployee?.name
        val isSlotRequired = bookingFlowManager.isSlotRequired()
        val bundleToApply = bookingFlowManager.bundleToApply
        val startingPoint = bookingFlowManager.startingPoint
        // An explicitly selected employee id is passed only when the time of an existing booking
        // is being changed.
        val selectedEmployeeId = if (pickTimeModel.isChangingTime) bookingFlowManager.getSelectedEmployeeId() else null
        val companyInfoAnalytics = bookingFlowManager.companyInfoAnalytics

        val args = PickTimeArgs(
            companyId = companyId,
            timeZone = bookingFlowManager.getTimeZone(),
            employeeId = employeeId,
            employeeName = selectedEmployeeName,
            serviceIds = serviceIds,
            isCheckoutScreenNavigationAllowed = bookingFlowManager.isReadyToBook,
            firstDayOfWeekOffsetDateTime = startDateOfWeek,
            numberOfWeeksAhead = pickTimeModel.bookAheadCount,
            lastDayOffsetDateTime = endOfWeek,
            isSlotRequired = isSlotRequired,
            startingPoint = startingPoint,
            companyInfoAnalytics = companyInfoAnalytics,
            selectedEmployeeId = selectedEmployeeId,
            bundleToApply = bundleToApply,
        )

        val bookBackendRequest = PickTimeFragment.newInstance(args)

        // The fragment's simple class name is used as the tag for the transaction.
        fm.replaceFragment(
            fragment = bookBackendRequest,
            animation = ReplaceFragmentAnimation.TRANSLATE_LEFT,
            tag = bookBackendRequest::class.java.simpleName,
        )
    }
}

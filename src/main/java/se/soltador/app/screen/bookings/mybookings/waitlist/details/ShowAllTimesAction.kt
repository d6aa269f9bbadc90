package se.soltador.app.screen.bookings.mybookings.waitlist.details

import se.soltador.app.screen.bookings.mybookings.waitlist.WaitlistViewItem

// Starts the booking flow for a waitlist entry, limited to the subscribed employee unless any employee is accepted.
internal class ShowAllTimesAction(
    private val receiver: WaitlistDetailsViewModel
) : Function1<WaitlistViewItem, Unit> {
    /**
     * Keeps any book button loading state while the booking summary starts. It leaves the waitlist
     * without a confirmation only once the summary opens.
     */
    override fun invoke(it: WaitlistViewItem) {
        receiver.uiState = receiver.withBookItemLoading(true)
        receiver.bookingFlowHelper.makeCalendarBookingSummary(
            item = it,
            employeeId = if (it.isAnyEmployee) null else it.subscriptionEmployeeId,
            onError = { receiver.onError() },
            onTimeSelected = { _ -> receiver.leaveWaitlistItem(it) },
        )
    }
}

/*
 * Drives cancelling a booking from its details screen against TestBackend.stub; each test first
 * books a time and opens it through bookAndOpenIt. One test confirms the cancel and expects the
 * backend's booking canceled and the card gone from the upcoming list. One marks the booking
 * canceled in the backend before confirming, so the app's request is refused and the error reaches
 * the main view model's snackbar event. One marks it canceled while the screen is open and pulls
 * down to reload. confirmCancel holds the tap-and-confirm steps shared by the first two.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class CancelBookingTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("cancel@example.se")

    @Test
    fun cancelledBookingLeavesTheUpcomingListAndTheCalendar() {
        val (id, card) = bookAndOpenIt()
        val cancel = hasText(app.host.activity.getString(R.string.cancel_booking))
        app.settleUntil(cancel)
        confirmCancel(cancel)
        // Waiting for the empty-list title, rather than for the card to vanish, means this passes
        // only once the upcoming list has reloaded with no bookings left.
        app.settleUntil(hasText(app.host.activity.getString(R.string.my_bookings_upcoming_empty_title)))
        assertTrue(TestBackend.stub.calendar.booking(id)!!.canceled)
        app.host.onNode(card).assertDoesNotExist()
    }

    @Test
    fun aRefusedCancelSaysThatItFailed() {
        val (id, _) = bookAndOpenIt()
        val cancel = hasText(app.host.activity.getString(R.string.cancel_booking))
        app.settleUntil(cancel)
        // The place cancels it first, so the stand-in refuses the user's cancel.
        TestBackend.stub.calendar.booking(id)!!.canceled = true
        confirmCancel(cancel)
        // The message goes to the main screen's snackbar.
        val snackbar = app.host.activity.obtainMainViewModel().snackbarEvent
        // Settles up to 40 times and stops settling as soon as the event holds a value; if it
        // never arrives, the assertion below fails on a null text.
        repeat(40) { if (snackbar.value == null) app.settle(500) }
        assertEquals(app.host.activity.getString(R.string.generic_error_message), snackbar.value?.text)
    }

    @Test
    fun pullingDownShowsThatThePlaceCancelledTheBooking() {
        val (id, _) = bookAndOpenIt()
        val confirmed = hasText(app.host.activity.getString(R.string.confirmed))
        app.settleUntil(confirmed)
        // The place cancels it while the screen is open; only a reload can show that.
        TestBackend.stub.calendar.booking(id)!!.canceled = true
        // The swipe goes to the scrollable container that holds the Confirmed status, so the pull
        // gesture lands on the details list itself.
        app.host.onNode(hasScrollAction() and hasAnyDescendant(confirmed)).performTouchInput { swipeDown() }
        val canceled = hasText(app.host.activity.getString(R.string.canceled))
        app.settleUntil(canceled)
        app.host.onNode(canceled).assertExists()
    }

    /** Taps [cancel] on the open booking and confirms it in the dialog. */
    private fun confirmCancel(cancel: SemanticsMatcher) {
        // Scrolls first because the cancel button may sit below the visible part of the details;
        // settling afterwards lets the confirmation dialog show before its button is clicked.
        app.host.onNode(cancel).performScrollTo().performClick()
        app.settle()
        app.click(R.string.cancel_booking_overlay_button_negative)
    }

    /** Books a time more than a day ahead (so it can still be cancelled) and opens it from My Bookings. */
    private fun bookAndOpenIt(): Pair<Int, SemanticsMatcher> {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        // Booking two days ahead rather than one keeps the start more than 24 hours away at any
        // time of day the test runs.
        app.bookFreeTime(place, service, OffsetDateTime.now().plusDays(2))
        // Takes the last booking at this place, so bookings made at other places are not counted.
        val id = TestBackend.stub.calendar.bookings().last { it.placeId == place.id }.id
        app.click(R.string.menu_my_bookings_design)
        val card = hasText(place.name, substring = true) and hasText(service.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        return id to card
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

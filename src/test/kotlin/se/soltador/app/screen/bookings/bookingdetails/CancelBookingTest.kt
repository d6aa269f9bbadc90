package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import java.time.OffsetDateTime
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class CancelBookingTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("cancel@example.se")

    @Test
    fun cancelledBookingLeavesTheUpcomingListAndTheCalendar() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Booked through the app's booking service, more than a day ahead, so it can still be cancelled.
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        val from = OffsetDateTime.now().plusDays(2)
        app.bookFreeTime(place, service, from)
        val id = TestBackend.stub.calendar.bookings().last { it.placeId == place.id }.id
        app.click(R.string.menu_my_bookings_design)
        val card = hasText(place.name, substring = true) and hasText(service.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        val cancel = hasText(app.host.activity.getString(R.string.cancel_booking))
        app.settleUntil(cancel)
        app.host.onNode(cancel).performScrollTo().performClick()
        app.settle()
        app.click(R.string.cancel_booking_overlay_button_negative)
        app.settleUntil(hasText(app.host.activity.getString(R.string.my_bookings_upcoming_empty_title)))
        assertTrue(TestBackend.stub.calendar.booking(id)!!.canceled)
        app.host.onNode(card).assertDoesNotExist()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

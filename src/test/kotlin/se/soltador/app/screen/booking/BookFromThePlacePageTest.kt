package se.soltador.app.screen.booking

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

/** A logged-in user books a free time from a place page and pays at the salon. */
@RunWith(AppTestRunner::class)
class BookFromThePlacePageTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("booker@example.se", "Kim", "Kund")

    @Test
    fun serviceEmployeeFreeTimeCheckoutPayAtTheSalonConfirmation() {
        val activity = app.host.activity
        app.settle()
        app.openTimePicker("salong-klippet-101", "Erik Lund")
        val freeTime = app.freeTime
        app.settleUntil(freeTime)
        // Read before the tap, so it can later be compared with the booking's start.
        val time = app.host.onAllNodes(freeTime)[0].fetchSemanticsNode().config[SemanticsProperties.Text].first().text
        app.tap(freeTime)
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))
        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))

        app.host.onNode(hasText(activity.getString(R.string.booking_completed))).assertExists()
        val booking = TestBackend.stub.calendar.bookings().last()
        assertEquals(101, booking.placeId)
        // The start is converted to Stockholm time and printed as a LocalTime, which must match
        // the label exactly; for example, 09:30 prints as "09:30" with no seconds.
        assertEquals(time, booking.start.atZoneSameInstant(ZoneId.of("Europe/Stockholm")).toLocalTime().toString())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

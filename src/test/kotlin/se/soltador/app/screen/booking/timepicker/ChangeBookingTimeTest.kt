/*
 * Books a free time through the app, opens it from My Bookings, picks another free time in the
 * edit-time picker and confirms, then checks the snackbar and the backend. The new time is read
 * from the booking that TestBackend.stub lists last, while the original booking id must come back
 * canceled. So the test expects a move to leave the old booking canceled and a new one last in the
 * calendar. The companion's shows helper walks the activity's View tree, and PayBookingTest also
 * uses it to read the same snackbar.
 */
package se.soltador.app.screen.booking.timepicker

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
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
import se.soltador.app.prod.R

/** A booking's time is changed from its details to another free time. */
@RunWith(AppTestRunner::class)
class ChangeBookingTimeTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("changer@example.se")

    @Test
    fun editTimeMovesTheBookingToThePickedTime() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        val from = OffsetDateTime.now().plusDays(1)
        val start = app.bookFreeTime(place, service, from)
        // Taken right after booking and before any change, so it names the original booking that
        // the move must cancel.
        val id = TestBackend.stub.calendar.bookings().last().id
        app.click(R.string.menu_my_bookings_design)
        app.tap(hasText(place.name, substring = true) and hasText(service.name, substring = true))
        app.tap(hasText(activity.getString(R.string.edit_booking_time)))
        // Regex.matches needs the whole text to fit, so a node reading 14:30 counts, but a range
        // such as 14:30 - 15:00 or a label with a time inside does not.
        val freeTime = SemanticsMatcher("a free time") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d\\d:\\d\\d").matches(it.text) } == true
        }
        app.settleUntil(freeTime)
        // The last time shown this week: later than now on any day.
        val node = app.host.onAllNodes(freeTime).fetchSemanticsNodes().last()
        val time = node.config[SemanticsProperties.Text].first().text
        app.tap(SemanticsMatcher("that time") { it.id == node.id })
        // The snackbar (a View) says so while it shows, and the stand-in holds the booking at the picked time.
        val message = activity.getString(R.string.change_booking_success_message)
        app.host.onAllNodes(hasText(activity.getString(R.string.generic_change)))[0].performClick()
        // Polls up to 40 rounds, each a 50 ms sleep and a settle, because the snackbar is a View
        // outside Compose's idling; once it shows, the remaining rounds do nothing.
        repeat(40) { if (!shows(app, message)) { Thread.sleep(50); app.settle(500) } }
        assertTrue(shows(app, message))
        val moved = TestBackend.stub.calendar.bookings().last()
        assertTrue(TestBackend.stub.calendar.booking(id)!!.canceled)
        // LocalTime.toString prints 14:30 for a start on the minute, which matches the picker's
        // text; the start is first moved into the place's zone, so the comparison uses the place's
        // clock, not the device's.
        assertEquals(time, moved.start.atZoneSameInstant(place.zone).toLocalTime().toString())
    }

    companion object {
        /** True when a view of the activity shows [text] (the main screen's snackbar is a View). */
        fun shows(app: StartedApp, text: String): Boolean {
            // Searches the view tree depth first: a TextView matches only when its text is exactly
            // equal, and a ViewGroup matches when any of its children does.
            fun View.find(): Boolean = (this is TextView && this.text.toString() == text) ||
                (this is ViewGroup && (0 until childCount).any { getChildAt(it).find() })
            return app.host.activity.window.decorView.find()
        }

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

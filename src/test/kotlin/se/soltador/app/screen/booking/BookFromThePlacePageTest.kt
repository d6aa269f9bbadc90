package se.soltador.app.screen.booking

import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R

/** Issue 6: a logged-in user books a free time from a place page and pays at the salon. */
@RunWith(AppTestRunner::class)
class BookFromThePlacePageTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("booker@example.se", "Kim", "Kund")

    @Test
    fun serviceEmployeeFreeTimeCheckoutPayAtTheSalonConfirmation() {
        val activity = app.host.activity
        app.settle()
        activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
        app.tap(hasText(activity.getString(R.string.book)))

        // The employee list is a RecyclerView of text rows.
        val employees = activity.findViewById<RecyclerView>(R.id.recyclerViewSelectEmployee)
        (0 until employees.childCount).map { employees.getChildAt(it) as TextView }.first { it.text == "Erik Lund" }.performClick()
        app.settle()
        app.tap(hasText(activity.getString(R.string.search_time)))

        val freeTime = SemanticsMatcher("a free time") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d\\d:\\d\\d").matches(it.text) } == true
        }
        app.settleUntil(freeTime)
        val time = app.host.onAllNodes(freeTime)[0].fetchSemanticsNode().config[SemanticsProperties.Text].first().text
        app.tap(freeTime)
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))
        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))

        app.host.onNode(hasText(activity.getString(R.string.booking_completed))).assertExists()
        val booking = TestBackend.stub.calendar.bookings().last()
        assertEquals(101, booking.placeId)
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

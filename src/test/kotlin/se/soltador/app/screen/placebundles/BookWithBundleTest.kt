/*
 * Gives the logged-in user a bundle through the test backend, opens the place page by deep link,
 * chooses to use the bundle and books the first free time paid at the salon. It then checks on the
 * backend that the new booking is the only one tied to the bundle and that the booking holds
 * exactly one service.
 */
package se.soltador.app.screen.placebundles

import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.recyclerview.widget.RecyclerView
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

/** A visit booked with a bundle the user holds, from the place page's purchased bundles. */
@RunWith(AppTestRunner::class)
class BookWithBundleTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("bundlebooker@example.se")

    @Test
    fun useABundleBooksAVisitWithIt() {
        val activity = app.host.activity
        val bundle = TestBackend.stub.giveBundle("bundlebooker@example.se", 101, 1051)
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
        app.tap(hasText(activity.getString(R.string.generic_use)))
        // The employee list is a classic RecyclerView and may be absent, in which case this step
        // is skipped. When it is present, every child is cast to TextView, and first() throws
        // unless one of them reads the expected name.
        activity.findViewById<RecyclerView>(R.id.recyclerViewSelectEmployee)?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) as TextView }.first { it.text == "Erik Lund" }.performClick()
            app.settle()
        }
        app.tap(hasText(activity.getString(R.string.search_time)))
        app.tap(app.freeTime)
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))
        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))

        // The latest booking in the backend calendar is taken as the one just made.
        val booking = TestBackend.stub.calendar.bookings().last()
        assertEquals(listOf(booking.id), bundle.bookingIds)
        assertEquals(listOf(1011), booking.serviceIds)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

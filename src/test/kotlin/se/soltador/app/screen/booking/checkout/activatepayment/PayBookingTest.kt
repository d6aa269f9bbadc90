package se.soltador.app.screen.booking.checkout.activatepayment

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.timepicker.ChangeBookingTimeTest

/** An unpaid booking is paid online from its details; the payment stand-in answers unpaid. */
@RunWith(AppTestRunner::class)
class PayBookingTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("payer@example.se")

    @Test
    fun payOnlineReachesTheUnpaidAnswer() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        val from = OffsetDateTime.now().plusDays(1)
        app.bookFreeTime(place, service, from)
        app.click(R.string.menu_my_bookings_design)
        app.tap(hasText(place.name, substring = true) and hasText(service.name, substring = true))
        app.tap(hasText(activity.getString(R.string.generic_pay_online)))
        // The booking's payment summary from the stand-in: its service at its price, paid by Klarna.
        app.settleUntil(hasText("${service.price} kr"))
        app.host.onAllNodes(hasText(service.name))[0].assertExists()
        // The Total row shows what is left to pay, not the varying-price text.
        assertEquals("${service.price} kr", total(app))
        val error = activity.getString(R.string.generic_error_message)
        // The pay button docked at the bottom (the inline one sits below the payment methods, under it).
        app.host.onAllNodes(hasText(activity.getString(R.string.checkout_payment_cta_klarna))).onLast().performClick()
        repeat(40) { if (!ChangeBookingTimeTest.shows(app, error)) { Thread.sleep(50); app.settle(500) } }

        // The payment stand-in answered unpaid: the user reads the error, and the booking stands unpaid.
        assertTrue(ChangeBookingTimeTest.shows(app, error))
        assertFalse(TestBackend.stub.calendar.bookings().last().canceled)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }

        /** The text beside the checkout's "Total": the amount to pay, or the varying-price text. */
        fun total(app: StartedApp): String {
            val total = app.host.onAllNodes(hasText(app.host.activity.getString(R.string.total)), useUnmergedTree = true)[0].fetchSemanticsNode()
            val row = total.parent!!.children
            return row[row.indexOfFirst { it.id == total.id } + 1].config[SemanticsProperties.Text].joinToString()
        }
    }
}

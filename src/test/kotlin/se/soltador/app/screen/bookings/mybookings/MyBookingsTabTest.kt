/*
 * Checks that, for a guest on a freshly started app, the My Bookings item of the menu bar opens
 * the bookings screen, and that this screen shows the bookings promotion rather than a list.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class MyBookingsTabTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun opensFromTheMenuBar() {
        app.continueAsGuest()
        app.click(R.string.menu_my_bookings_design)
        assertEquals("BookingsFragment", app.screen())
        // A guest sees the login welcome with the bookings promotion (its background is pinned in res-ids.txt).
        app.host.onNode(hasText(app.host.activity.getString(R.string.welcome_promo_item_bookings))).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Only reads the stub, so whatever it sets up on first use is done before any test of
            // the class starts.
            TestBackend.stub
        }
    }
}

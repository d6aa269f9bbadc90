/*
 * Starts the app with a logged-in account and checks that the splash leads straight to home, with
 * no login screen between, and that the menu's bookings entry shows. Unlike the guest start, it
 * waits for the categories text rather than doing a single settle before reading the screen name.
 */
package se.soltador.app.screen.start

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
class LoggedInStartTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("start@example.se")

    @Test
    fun loggedInUserGoesFromTheSplashToHomeUnderTheMenuBar() {
        assertEquals("StartFragment", app.screen())
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        assertEquals("HomeFragment", app.screen())
        app.host.onNode(hasText(app.host.activity.getString(R.string.menu_my_bookings_design))).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

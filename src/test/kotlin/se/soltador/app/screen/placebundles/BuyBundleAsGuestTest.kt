/*
 * Opens a bundle's details as a guest, reusing the route in BuyBundleTest's companion. It checks
 * that Buy asks for a login instead of going on, and that the dialog's log-in choice opens the
 * login screen.
 */
package se.soltador.app.screen.placebundles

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

/** A guest who taps Buy on a bundle's details is asked to log in. */
@RunWith(AppTestRunner::class)
class BuyBundleAsGuestTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun buyAsksAGuestToLogIn() {
        app.continueAsGuest()
        BuyBundleTest.openBundleDetails(app)
        app.click(R.string.buy)
        // The dialog is awaited by its message text before its button is clicked.
        app.settleUntil(hasText(app.host.activity.getString(R.string.login_dialog_message)))
        app.click(R.string.generic_log_in)
        assertEquals("LoginFragment", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

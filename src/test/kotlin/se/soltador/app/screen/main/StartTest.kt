/*
 * Drives a fresh, logged-out app through its first screens: the splash, the login welcome, and
 * home after the guest choice. Each step reads the current screen's name from the app rule, and
 * the class hook evaluates the shared test backend before any test runs.
 */
package se.soltador.app.screen.main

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
class StartTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun newUserGoesFromTheSplashToTheLoginWelcomeAndAsGuestToHome() {
        assertEquals("StartFragment", app.screen())
        // The splash is still current at first, and the login screen is only expected after this
        // settle.
        app.settle()
        assertEquals("LoginFragment", app.screen())
        app.host.onNode(hasText(app.host.activity.getString(R.string.login_welcome_title))).assertExists()
        app.click(R.string.login_continue_as_guest)
        assertEquals("HomeFragment", app.screen())
        app.host.onNode(hasText(app.host.activity.getString(R.string.categories))).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

/*
 * Logs a new user in through the UI, opens My account, checks that the address is shown and logs
 * out through the confirmation. After that the session has no user, and LoginFragment shows the
 * login welcome.
 */
package se.soltador.app.screen.account.login

import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class LogoutTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun loggingOutFromMyAccountEndsTheSessionAndReturnsToTheLoginWelcome() {
        // Taken before login, so the same repository object is read again after logout.
        val session = DependencyProvider.provideUserSessionRepository()
        app.logInNewUser("olle.ek@example.com", "Olle", "Ek")
        // This user has seen the payment card onboarding already.
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        app.awaitText(R.string.log_out)
        app.host.onNode(hasText("olle.ek@example.com", substring = true)).assertExists()
        app.click(R.string.log_out)
        // The second tap confirms the logout; the user is checked right after it, before waiting
        // for the welcome.
        app.click(R.string.profile_logout_action_destructive)
        assertNull(session.user.value)
        app.awaitText(R.string.login_welcome_title)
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

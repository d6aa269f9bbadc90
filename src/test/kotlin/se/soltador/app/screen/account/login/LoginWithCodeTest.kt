package se.soltador.app.screen.account.login

import androidx.annotation.StringRes
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

/** Waits (in real time, as the stand-in answers on its own thread) until the screen shows [text]. */
internal fun StartedApp.awaitText(@StringRes text: Int, vararg args: Any) {
    host.waitUntil(10_000) {
        host.onAllNodes(hasText(host.activity.getString(text, *args), substring = true)).fetchSemanticsNodes().isNotEmpty()
    }
    settle()
}

/** From the login welcome: the email step (a new address is told it has no account, and goes on), up to the code's form. */
internal fun StartedApp.requestCode(email: String) {
    settle()
    click(R.string.generic_log_in)
    host.onAllNodes(hasSetTextAction())[0].performTextInput(email)
    settle()
    click(R.string.welcome_button)
    awaitText(R.string.login_account_does_not_exist, email)
    // The button takes one tap in 500 ms of wall-clock time (rememberThrottledClick); a user reads the banner first.
    Thread.sleep(600)
    click(R.string.welcome_button)
    awaitText(R.string.login_otp_send_again)
}

/** A new user logs in with the mailed code, gives a name, and leaves the complete-profile step for later. */
internal fun StartedApp.logInNewUser(email: String, firstName: String, surname: String) {
    requestCode(email)
    host.onAllNodes(hasSetTextAction())[0].performTextInput(TestBackend.stub.lastCode(email)!!)
    awaitText(R.string.profile_create_account)
    host.onAllNodes(hasSetTextAction())[0].performTextInput(firstName)
    host.onAllNodes(hasSetTextAction())[1].performTextInput(surname)
    click(R.string.profile_create_account)
    awaitText(R.string.complete_profile_button_later)
    host.onNode(hasText(host.activity.getString(R.string.complete_profile_button_later))).performScrollTo().performClick()
    settle()
}

@RunWith(AppTestRunner::class)
class LoginWithCodeTest {

    @get:Rule
    val app = StartedApp()

    /** The app's singletons outlive a test in one Robolectric sandbox: the next test starts logged out. */
    @Test
    fun newUserLogsInWithTheMailedCodeAndReachesHome() {
        app.logInNewUser("nina.berg@example.com", "Nina", "Berg")
        assertEquals("HomeFragment", app.screen())
        val user = DependencyProvider.provideUserSessionRepository().user.value!!
        assertEquals("nina.berg@example.com" to "Nina Berg", user.email to "${user.firstName} ${user.familyName}")
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

package se.soltador.app.screen.account.login

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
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
class WrongCodeTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aWrongCodeShowsTheErrorAndLogsNobodyIn() {
        app.requestCode("wrong.code@example.com")
        // The stand-in's codes have six digits from 100000 up.
        app.host.onAllNodes(hasSetTextAction())[0].performTextInput("012345")
        app.awaitText(R.string.msg_error_otp_code)
        // Read only after the error text shows, so any login the wrong code had caused would
        // already be in the session.
        assertNull(DependencyProvider.provideUserSessionRepository().user.value)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

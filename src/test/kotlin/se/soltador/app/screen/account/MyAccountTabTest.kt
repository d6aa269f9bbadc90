package se.soltador.app.screen.account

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
class MyAccountTabTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun opensFromTheMenuBar() {
        app.continueAsGuest()
        app.click(R.string.menu_my_account_design)
        assertEquals("MyAccountFragment", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // The value is read only for its effect, so the stub exists before the first test of
            // the class runs.
            TestBackend.stub
        }
    }
}

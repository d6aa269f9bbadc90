/*
 * Logs in through the loggedIn rule with a given name and a family name, and waits for the home
 * screen's categories. It then opens My account and checks that the full name and the address are
 * shown.
 */
package se.soltador.app.screen.account.myaccount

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
class MyAccountProfileTest {

    /**
     * A plain field, declared before the rule, because property initializers run in order and
     * loggedIn needs app to exist.
     */
    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("account@example.se", givenName = "Vera", familyName = "Holm")

    @Test
    fun showsTheUsersProfileName() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        app.click(R.string.menu_my_account_design)
        assertEquals("MyAccountFragment", app.screen())
        val name = hasText("Vera Holm", substring = true)
        app.settleUntil(name)
        app.host.onNode(name).assertExists()
        app.host.onNode(hasText("account@example.se", substring = true)).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

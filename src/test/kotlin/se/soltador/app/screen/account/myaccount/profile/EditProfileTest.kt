package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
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

@RunWith(AppTestRunner::class)
class EditProfileTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("edit@example.se", givenName = "Vera", familyName = "Holm")

    /** Opens the profile settings from My account and saves the surname Berg; returns the stand-in's surname then. */
    private fun saveSurnameBerg(): String? {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        app.click(R.string.menu_my_account_design)
        app.settleUntil(hasText("Vera Holm", substring = true))
        // The avatar card opens the profile settings.
        app.host.onNode(hasText("Vera Holm", substring = true)).performClick()
        app.settle()
        app.host.onNode(hasSetTextAction() and hasText("Holm")).performTextReplacement("Berg")
        app.host.onNode(hasText(app.host.activity.getString(R.string.generic_save))).performScrollTo().performClick()
        val session = DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken
        val user = TestBackend.stub.accounts.userForSession(session)!!
        repeat(40) { if (user.familyName != "Berg") { Thread.sleep(50); app.settle(500) } }
        app.settle()
        return user.familyName
    }

    /** Goes back from the profile and checks that My account shows the saved name. */
    private fun backShowsVeraBergOnMyAccount() {
        app.host.onNode(hasContentDescription(app.host.activity.getString(R.string.toolbar_back_navigation_type))).performClick()
        val name = hasText("Vera Berg", substring = true)
        app.settleUntil(name)
        app.host.onNode(name).assertExists()
    }

    @Test
    fun savedSurnameShowsOnMyAccountAndAtTheBackend() {
        assertEquals("Berg", saveSurnameBerg())
        backShowsVeraBergOnMyAccount()
    }

    @Test
    fun typingBackTheSavedSurnameLeavesNothingUnsaved() {
        saveSurnameBerg()
        // Edited, then typed back to the saved surname: back leaves without asking.
        app.host.onNode(hasSetTextAction() and hasText("Berg")).performTextReplacement("Bergs")
        app.settle()
        app.host.onNode(hasSetTextAction() and hasText("Bergs")).performTextReplacement("Berg")
        app.settle()
        backShowsVeraBergOnMyAccount()
    }

    /** The stand-in's surname goes back to Holm, so each case starts from "Vera Holm". */
    @After
    fun restoreSurname() {
        TestBackend.stub.accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet?.accessToken)?.familyName = "Holm"
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

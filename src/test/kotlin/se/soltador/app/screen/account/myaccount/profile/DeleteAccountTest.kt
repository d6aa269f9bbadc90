package se.soltador.app.screen.account.myaccount.profile

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertFalse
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
class DeleteAccountTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("leaving@example.se")

    @Test
    fun deletingTheAccountWithItsEmailRemovesTheUserAndEndsTheSession() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Set before My account opens, as in the other My account tests, so the payment card
        // onboarding counts as seen.
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        val settings = hasText(app.host.activity.getString(R.string.profile_settings))
        app.settleUntil(settings)
        // The row sits low in the landing list, under the menu bar until the list scrolls.
        app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(settings)
        app.click(R.string.profile_settings)
        val delete = hasText(app.host.activity.getString(R.string.profile_delete_account_dialog_title))
        // Scrolls the settings screen's first scrollable node until the delete title is laid out.
        app.host.onAllNodes(hasScrollToNodeAction())[0].performScrollToNode(delete)
        // The section's button, under the section title of the same text.
        app.host.onNode(delete and hasClickAction()).performClick()
        app.settle()
        // The same address the rule logged in with, typed into the dialog's text field.
        app.host.onNode(hasSetTextAction()).performTextInput("leaving@example.se")
        app.click(R.string.profile_delete_account_dialog_destructive_action)
        // The stand-in answers in real time; the session's end opens the start screen's welcome.
        app.settleUntil(hasText(app.host.activity.getString(R.string.login_welcome_title)))
        assertNull(DependencyProvider.provideUserSessionRepository().user.value)
        assertFalse(TestBackend.stub.accounts.isRegistered("leaving@example.se"))
        app.host.onNode(hasText(app.host.activity.getString(R.string.login_welcome_title))).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

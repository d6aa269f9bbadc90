/*
 * Saves a card for the test user directly in the test backend, then opens the payment options from
 * My Account and deletes the card there. It then checks that the list shows its empty state and
 * that the backend holds no card for the user.
 */
package se.soltador.app.screen.cards.v3.overview

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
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
class SavedPaymentCardTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("savedcard@example.se")

    @Test
    fun aSavedCardIsListedAndDeletingItLeavesNoSavedCard() {
        // No provider stands behind the stand-in, so the test saves the card as a verified payment would.
        TestBackend.stub.saveCardForTest("savedcard@example.se", "4242")
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        app.settleUntil(hasText(app.host.activity.getString(R.string.profile_payment_option)))
        app.click(R.string.profile_payment_option)
        val card = hasText("**** 4242", substring = true)
        app.settleUntil(card)
        // The delete button is found by its content description, and onNode fails if more than one
        // matches, so the account must hold only this card.
        app.host.onNode(hasContentDescription(app.host.activity.getString(R.string.delete))).performClick()
        app.settle()
        // This tap follows the delete button's tap and confirms the removal.
        app.click(R.string.generic_delete)
        val empty = hasText(app.host.activity.getString(R.string.no_saved_payment_method))
        app.settleUntil(empty)
        app.host.onNode(card).assertDoesNotExist()
        // The user is looked up by the access token of the app's current session, so the check
        // reads the backend's state for the logged-in account.
        val user = TestBackend.stub.accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken)!!
        assertEquals(0, user.cards.size)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

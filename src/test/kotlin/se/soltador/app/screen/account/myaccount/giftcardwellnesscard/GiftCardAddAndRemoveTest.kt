package se.soltador.app.screen.account.myaccount.giftcardwellnesscard

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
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

@RunWith(AppTestRunner::class)
class GiftCardAddAndRemoveTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("giftcards@example.se")

    @Test
    fun aCardAddedByItsCodeIsListedAndRemovingItEmptiesTheList() {
        openAddGiftCard()
        // The code printed on a valid universal gift card that no user has added yet.
        val card = TestBackend.stub.accounts.issuedCards.values.first { it.type == "UGC" && it.ownerId == null && it.amount == 500L }
        val code = card.code
        app.host.onNode(hasSetTextAction()).performTextInput(code)
        app.click(R.string.generic_add_card)
        // The code also stands in the input field until the list shows the added card with its amount.
        app.settleUntil(hasText("500 kr"))
        app.host.onNode(hasText("500 kr")).assertExists()
        val user = TestBackend.stub.accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken)!!
        assertEquals(listOf(code), user.giftCards.map { it.code })
        // The card's menu button, then the removal dialog's confirmation.
        app.host.onAllNodes(hasClickAction() and hasAnySibling(hasText(code)))[0].performClick()
        app.click(R.string.gift_card_wellness_card_remove_card_positive)
        val empty = hasText(app.host.activity.getString(R.string.gift_card_wellness_card_empty_active_description))
        app.settleUntil(empty)
        app.host.onNode(hasText(code)).assertDoesNotExist()
        assertEquals(emptyList<String>(), user.giftCards.map { it.code })
    }

    @Test
    fun aCodeThatNoCardHasShowsTheFieldsNotFoundError() {
        openAddGiftCard()
        app.host.onNode(hasSetTextAction()).performTextInput("NOSUCHCARD")
        app.click(R.string.generic_add_card)
        // The stand-in answers not_found, which the screen shows under the code field, not as the generic snackbar.
        val notFound = hasText(app.host.activity.getString(R.string.gift_card_wellness_card_error_not_found))
        app.settleUntil(notFound)
        app.host.onNode(notFound).assertExists()
        app.host.onNode(hasText(app.host.activity.getString(R.string.generic_error_message))).assertDoesNotExist()
        app.host.onNode(hasText("NOSUCHCARD")).assertExists()
    }

    /** My Account, its gift card row, then the list's add button. */
    private fun openAddGiftCard() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        val row = hasText(app.host.activity.getString(R.string.profile_gift_card, ""), substring = true)
        app.settleUntil(row)
        app.host.onNode(row).performClick()
        val addCard = hasText(app.host.activity.getString(R.string.gift_card_wellness_card_add_card, "gift card"))
        app.settleUntil(addCard)
        app.host.onAllNodes(addCard)[0].performClick()
        app.settle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

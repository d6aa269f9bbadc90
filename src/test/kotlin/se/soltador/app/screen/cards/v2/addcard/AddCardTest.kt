package se.soltador.app.screen.cards.v2.addcard

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class AddCardTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("addcard@example.se")

    @Test
    fun aTypedCardIsSubmittedAndTheRefusalShowsWithNoCardSaved() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        DependencyProvider.providePreferenceManager().setOnboardingPaymentCard(true)
        app.click(R.string.menu_my_account_design)
        app.settleUntil(hasText(activity.getString(R.string.profile_payment_option)))
        app.click(R.string.profile_payment_option)
        val empty = hasText(activity.getString(R.string.no_saved_payment_method))
        app.settleUntil(empty)
        app.tap(hasText(activity.getString(R.string.add_new_payment_card_2)))
        // The card form (the Adyen component's fields) shows once the stand-in's card payment method is loaded.
        waitFor { views<EditText>().isNotEmpty() }
        val expiry = YearMonth.now().plusYears(2)
        field("Card number").setText("4111 1111 1111 1111")
        field("Expiry date (MM/YY)").setText("%02d/%02d".format(expiry.monthValue, expiry.year % 100))
        field("Security code").setText("737")
        field("Name on card").setText("Ada Lind")
        // Clicked without the 3 s that app.click lets pass: the refusal's snackbar could come and go in them.
        app.host.onAllNodes(hasText(activity.getString(R.string.add_card_all_cards)))[0].performClick()
        // The stand-in refuses the card; the app shows the refusal's message in the snackbar (a View).
        val refusal = "The card was not saved: no payment provider is connected."
        waitFor { views<TextView>().any { it.text.toString() == refusal } }
        assertTrue(views<TextView>().any { it.text.toString() == refusal })
        app.tap(hasContentDescription(activity.getString(R.string.toolbar_close_navigation_type)))
        app.settleUntil(empty)
        app.host.onNode(empty).assertExists()
        val user = TestBackend.stub.accounts.userForSession(DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken)!!
        assertEquals(0, user.cards.size)
    }

    /** Lets the app run (its clock and the stand-in's answers) until [done], for at most 15 s of real time. */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) { Thread.sleep(50); app.settle(500) }
    }

    private fun field(hint: String): EditText = views<EditText>().first { it.hint == hint }

    private inline fun <reified T : View> views(): List<T> = app.host.activity.window.decorView.all().filterIsInstance<T>()

    private fun View.all(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

/*
 * Follows a logged-in user from a bundle's details to its checkout and through a payment attempt
 * that the test backend leaves unpaid. The companion's openBundleDetails is shared with the guest
 * test, while total and shows come from other test classes. The test ends by checking for the
 * error text and that the backend records no bundle owned by the buyer.
 */
package se.soltador.app.screen.placebundles

import android.net.Uri
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R
import se.soltador.app.screen.booking.checkout.activatepayment.PayBookingTest
import se.soltador.app.screen.booking.timepicker.ChangeBookingTimeTest

/** A bundle on Salong Klippet's page, its details, Buy; the payment stand-in answers unpaid. */
@RunWith(AppTestRunner::class)
class BuyBundleTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("bundlebuyer@example.se")

    @Test
    fun buyLeadsToCheckoutWherePaymentAnswersUnpaid() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        openBundleDetails(app)
        app.click(R.string.buy)
        // Waits for the checkout screen by name with up to 40 polls, each a 50 ms sleep and a
        // settle. The loop ends silently, so the later checks are what fail if checkout never
        // comes.
        repeat(40) { if (app.screen() != "CheckoutFragmentV2") { Thread.sleep(50); app.settle(500) } }
        // The bundle's checkout: its price from the stand-in's summary, paid by Klarna (its button reads Buy).
        app.settleUntil(hasText(activity.getString(R.string.buy)))
        app.host.onAllNodes(hasText("2000 kr"))[0].assertExists()
        // The Total row shows the summary's amount to pay, not the varying-price text.
        assertEquals("2000 kr", PayBookingTest.total(app))
        val error = activity.getString(R.string.generic_error_message)
        // More than one node reads Buy once checkout shows, and the last of them is the one
        // pressed.
        app.host.onAllNodes(hasText(activity.getString(R.string.buy))).onLast().performClick()
        repeat(40) { if (!ChangeBookingTimeTest.shows(app, error)) { Thread.sleep(50); app.settle(500) } }

        assertTrue(ChangeBookingTimeTest.shows(app, error))
        val buyer = TestBackend.stub.accounts.user("bundlebuyer@example.se")
        // No owned bundle under this user's id shows that the unpaid answer left nothing behind.
        assertTrue(TestBackend.stub.ownedBundles.none { it.userId == buyer.id })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }

        /**
         * Tries each scrollable container, ignoring those that fail, then settles. It asserts
         * nothing, so the tap that follows is what fails if the target never came into reach.
         */
        private fun scrollTo(app: StartedApp, matcher: SemanticsMatcher) {
            app.host.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { i ->
                runCatching { app.host.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(matcher) }
            }
            app.settle(1_000)
        }

        /** Salong Klippet's page, its bundle group opened, the first bundle's card: its details screen. */
        fun openBundleDetails(app: StartedApp) {
            app.host.activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
            app.settleUntil(hasText("Herrklippning", substring = true))
            // The bundle group has to be scrolled to and opened before its cards exist to scroll
            // to. The details count as open once Buy shows and the bundle's title is present.
            scrollTo(app, hasText("Klippkort"))
            app.tap(hasText("Klippkort"))
            val card = hasText("Five men's cuts at a fixed price.")
            scrollTo(app, card)
            app.tap(card)
            app.settleUntil(hasText(app.host.activity.getString(R.string.buy)))
            app.host.onAllNodes(hasText("Klippkort Herrklippning"))[0].assertExists()
        }
    }
}

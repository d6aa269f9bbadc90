/*
 * Logs in a test user, books a free time through the app, and checks that My Bookings lists the
 * booking and opens its details with the address and price. A second test checks that tapping the
 * Finished tab shows that page's empty state. Each test first waits for the home screen's
 * categories, so the app has finished starting before it is driven.
 */
package se.soltador.app.screen.bookings.mybookings

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import java.time.OffsetDateTime
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class UpcomingBookingTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("bookings@example.se")

    @Test
    fun upcomingBookingIsListedAndOpensItsDetails() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Booked through the app's booking service, at a time the stand-in has free tomorrow.
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        // One day ahead keeps the booked time in the future.
        val from = OffsetDateTime.now().plusDays(1)
        app.bookFreeTime(place, service, from)
        app.click(R.string.menu_my_bookings_design)
        // The place name and the service name must both be on the same node, as substrings, so a
        // card that names only one of them does not match.
        val card = hasText(place.name, substring = true) and hasText(service.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        val address = hasText("${place.street}, ${place.city}", substring = true)
        app.settleUntil(address)
        app.host.onNode(address).assertExists()
        // Taking onAllNodes and then [0] allows several matches for the price, where onNode would
        // fail on more than one.
        app.host.onAllNodes(hasText("${service.price} kr"))[0].assertExists()
    }

    @Test
    fun aTapOnTheFinishedTabShowsItsPage() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        app.click(R.string.menu_my_bookings_design)
        // The tab row's texts are only in the unmerged tree.
        app.host.onAllNodes(hasText(app.host.activity.getString(R.string.finished)), useUnmergedTree = true)[0].performClick()
        app.settle()
        app.host.onNode(hasText(app.host.activity.getString(R.string.my_bookings_finished_empty_title))).assertIsDisplayed()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

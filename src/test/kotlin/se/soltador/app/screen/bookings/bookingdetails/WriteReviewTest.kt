/*
 * Checks that tapping a star on a finished booking opens a review link, and that a review written
 * there shows in the booking's details. The booking is made through the app, then
 * TestBackend.ahead moves the backend clock past the visit. The star tap starts an activity; the
 * test reads its data URL through Robolectric and posts the review text to it with OkHttp in place
 * of the browser. Resuming the activity then lets the details reload, and the test checks both the
 * screen and the review the backend stored.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import java.time.Duration
import java.time.OffsetDateTime
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class WriteReviewTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("review@example.se")

    @After
    fun backToNow() {
        // Resets the clock shift after each test, so later tests book against the real time.
        TestBackend.ahead = Duration.ZERO
    }

    @Test
    fun starOpensTheReviewPageAndTheWrittenReviewShows() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        // Booked for tomorrow through the app's booking service; then the stand-in's clock lets the visit pass.
        val place = TestBackend.stub.catalog.places.first()
        val service = place.services.first()
        val from = OffsetDateTime.now().plusDays(1)
        app.bookFreeTime(place, service, from)
        val id = TestBackend.stub.calendar.bookings().last { it.placeId == place.id }.id
        TestBackend.ahead = Duration.ofDays(4)
        app.click(R.string.menu_my_bookings_design)
        app.settle()
        // The bookings pager shows the finished ones one swipe to the left.
        app.host.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performTouchInput { swipeLeft() }
        app.settle()
        val card = hasText(place.name, substring = true) and hasText(service.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        val rate = hasText(activity.getString(R.string.my_bookings_give_rating))
        app.settleUntil(rate)
        // Four stars: the review page for that score opens in the browser, where the user writes the text.
        app.host.onAllNodes(hasClickAction() and hasParent(hasAnySibling(rate)))[3].performScrollTo().performClick()
        app.settle()
        // Robolectric records intents started from the activity instead of launching them;
        // dataString is the URL the star built, and the score comes from it, since the form below
        // carries only the text.
        val link = shadowOf(activity).nextStartedActivity.dataString!!
        val form = FormBody.Builder().add("text", "Lovely cut").build()
        OkHttpClient().newCall(Request.Builder().url(link).post(form).build()).execute().use { assertEquals(200, it.code) }
        // Back from the browser, the details show the review.
        app.host.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        app.settleUntil(hasText("Lovely cut"))
        app.host.onNode(hasText("Lovely cut")).assertExists()
        app.host.onNode(rate).assertDoesNotExist()
        // The backend keeps the review under the booking id as a map that holds the score from the
        // link and the text from the form.
        assertEquals(mapOf("score" to 4, "text" to "Lovely cut"), TestBackend.stub.reviews[id]!!["review"])
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

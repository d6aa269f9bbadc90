/*
 * Checks that removing a review from a finished booking's details deletes it in the backend and
 * brings the star rating prompt back. The test books through the app and moves the backend clock
 * four days ahead with TestBackend.ahead, so the visit lies in the past. It then posts the review
 * text straight to the backend's reviews endpoint with OkHttp, not through the app. Next it opens
 * the booking from the finished page of My Bookings, removes the review from its options menu and
 * reads TestBackend.stub.reviews.
 */
package se.soltador.app.screen.bookings.bookingdetails

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performScrollTo
import java.time.Duration
import java.time.OffsetDateTime
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class DeleteReviewTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("unreview@example.se")

    @After
    fun backToNow() {
        // Runs after every test, passed or failed, so the four-day shift never carries into later
        // tests.
        TestBackend.ahead = Duration.ZERO
    }

    @Test
    fun removedReviewLeavesTheBackendAndTheStarsShowAgain() {
        val activity = app.host.activity
        app.settleUntil(hasText(activity.getString(R.string.categories)))
        val place = TestBackend.stub.catalog.places.last()
        val service = place.services.first()
        val from = OffsetDateTime.now().plusDays(1)
        app.bookFreeTime(place, service, from)
        val id = TestBackend.stub.calendar.bookings().last { it.placeId == place.id }.id
        // The visit has passed, and the user wrote a review on the review page of the booking's five-star link.
        TestBackend.ahead = Duration.ofDays(4)
        val form = FormBody.Builder().add("text", "Too short").build()
        // The score goes in the query and the text in the form body; any answer other than 200
        // fails the test here, before the app is opened.
        OkHttpClient().newCall(Request.Builder().url("${TestBackend.stub.url}reviews/$id?score=5").post(form).build())
            .execute().use { assertEquals(200, it.code) }
        app.click(R.string.menu_my_bookings_design)
        // The bookings pager shows the finished ones one swipe to the left.
        app.host.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)).performTouchInput { swipeLeft() }
        app.settle()
        val card = hasText(place.name, substring = true) and hasText(service.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        val review = hasText("Too short")
        app.settleUntil(review)
        // The more button (the one unlabelled button beside the section's title) opens the review's options.
        app.host.onNode(hasClickAction() and hasAnySibling(hasText(activity.getString(R.string.reviews))) and !hasText("", substring = true))
            .performScrollTo().performClick()
        app.settle()
        app.click(R.string.generic_remove)
        val rate = hasText(activity.getString(R.string.my_bookings_give_rating))
        app.settleUntil(rate)
        // The backend's reviews map is keyed by booking id, so this proves the removal reached the
        // backend and did not only hide the text on screen.
        assertFalse(TestBackend.stub.reviews.containsKey(id))
        app.host.onNode(review).assertDoesNotExist()
        app.host.onNode(rate).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

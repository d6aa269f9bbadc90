package se.soltador.app.screen.place.reviews

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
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

/** The reviews screen's rating summary filters the reviews by the star count chosen. */
@RunWith(AppTestRunner::class)
class PlaceReviewsRatingFilterTest {

    @get:Rule
    val app = StartedApp()

    /** Scrolls a list of the screen to [matcher]; false where no list holds it. */
    private fun scrollTo(matcher: SemanticsMatcher): Boolean =
        app.host.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.any { i ->
            runCatching { app.host.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(matcher) }.isSuccess
        }

    /** [scrollTo] once the reviews are in: the stand-in answers each load on threads of its own, in real time. */
    private fun scrollToOnceLoaded(matcher: SemanticsMatcher): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!scrollTo(matcher) && System.currentTimeMillis() < deadline) app.settle(500)
        return scrollTo(matcher)
    }

    @Test
    fun choosingAStarCountListsOnlyThoseReviews() {
        app.continueAsGuest()
        app.host.activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
        app.settleUntil(hasText("Herrklippning", substring = true))
        // Salong Klippet's ratings: five stars three times, four stars twice. A row of the place page's card opens them all.
        // Scrolled to, the row may sit under the page's sticky tabs, so it is clicked through its own action, not a touch.
        scrollTo(hasText("(3)"))
        app.host.onAllNodes(hasText("(3)"))[0].performSemanticsAction(SemanticsActions.OnClick)
        app.settle()
        assertEquals("PlaceReviewsFragment_101", app.screen())
        assertTrue(scrollToOnceLoaded(hasText("Great cut, friendly staff.")))

        app.tap(hasText("(2)"))
        assertTrue(scrollToOnceLoaded(hasText("Nice colour, a bit pricey.")))
        assertTrue(scrollTo(hasText("Good, but had to wait a bit.")))
        assertTrue(!scrollTo(hasText("Great cut, friendly staff.")))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

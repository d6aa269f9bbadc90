/*
 * Opens a place page by deep link as a guest and checks that sections further down the scrolling
 * list render and respond. The first test covers employees, reviews and the address, which leads
 * to the map; the second taps a photo in the pager, which leads to the gallery. scrollTo tries
 * every scrollable container, because no one container is fixed as the holder of a section.
 */
package se.soltador.app.screen.place.details

import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.extensions.obtainMainViewModel

@RunWith(AppTestRunner::class)
class PlacePageSectionsTest {

    @get:Rule
    val app = StartedApp()

    /** Scrolls the place page's list down to [matcher] and checks it shows. */
    private fun scrollTo(matcher: SemanticsMatcher) {
        // Each index is looked up again before scrolling, and runCatching drops the failure of any
        // container that lacks the target. After the settle, the first match must exist or the
        // assertion throws.
        app.host.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().indices.forEach { i ->
            runCatching { app.host.onAllNodes(hasScrollToNodeAction())[i].performScrollToNode(matcher) }
        }
        app.settle(1_000)
        app.host.onAllNodes(matcher)[0].assertExists()
    }

    @Test
    fun thePlacePageShowsItsEmployeesReviewsAndOpensItsMap() {
        app.continueAsGuest()
        app.host.activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
        app.settleUntil(hasText("Herrklippning", substring = true))
        scrollTo(hasText("Anna Berg"))
        scrollTo(hasText("Great cut, friendly staff.", substring = true))
        scrollTo(hasText("Drottninggatan 12", substring = true))
        app.tap(hasText("Drottninggatan 12", substring = true))
        assertEquals("MapPlaceFragment", app.screen())
    }

    @Test
    fun tappingAPhotoOfThePlaceOpensTheGallery() {
        app.continueAsGuest()
        app.host.activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/nagelstudion-103"))
        app.settleUntil(hasText("Kungsgatan 5", substring = true))
        // Only nodes with an ancestor that has a horizontal scroll range count. The tap further
        // requires a click action and no match by the negated text matcher.
        val inPager = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        app.tap(hasClickAction() and inPager and !hasText("", substring = true))
        assertEquals("MediaGalleryFragment", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

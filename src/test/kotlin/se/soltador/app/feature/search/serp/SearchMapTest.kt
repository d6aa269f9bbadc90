/*
 * Searches as a guest and switches the results to the map. There, one card shows one place at a
 * time, and swiping the first card left brings the next result's card into view.
 */
package se.soltador.app.feature.search.serp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class SearchMapTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theResultsOpenOnTheMapOneCardAPlace() {
        app.continueAsGuest()
        app.search("klippning", "Barberaren")
        app.click(R.string.map)
        // The map opens inside the results screen itself, not as a new fragment.
        assertEquals("SearchFragment", app.screen())
        // The list's header (its map button) has left; the map's card shows the first result.
        app.host.onAllNodes(hasText(app.host.activity.getString(R.string.map))).assertCountEquals(0)
        app.host.onNode(hasText("Salong Klippet")).assertExists()
        // Only the first card is shown, so Barberaren must be absent before the swipe.
        app.host.onAllNodes(hasText("Barberaren")).assertCountEquals(0)
        app.host.onNode(hasText("Salong Klippet")).performTouchInput { swipeLeft() }
        // The pager animates, so the test waits for the second card instead of asserting right
        // after the swipe.
        app.settleUntil(hasText("Barberaren"))
        app.host.onNode(hasText("Barberaren")).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

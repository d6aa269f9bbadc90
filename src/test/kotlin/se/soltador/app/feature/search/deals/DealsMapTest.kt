/*
 * Opens the Deals tab as a guest by way of Favorites and switches to the map. The screen must
 * still be DealsFragment, the map button must be gone and the Massagehuset card must show.
 */
package se.soltador.app.feature.search.deals

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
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
class DealsMapTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theDealsOpenOnTheMap() {
        app.continueAsGuest()
        app.click(R.string.menu_favorites_design)
        app.click(R.string.menu_deals_design)
        app.settleUntil(hasText("Massagehuset", substring = true))
        app.click(R.string.map)
        assertEquals("DealsFragment", app.screen())
        // The list's header (its map button) has left; the map's card shows the deal.
        app.host.onAllNodes(hasText(app.host.activity.getString(R.string.map))).assertCountEquals(0)
        // This is an exact match, unlike the substring match used on the list, so the card must
        // hold a text that equals the name alone.
        app.host.onNode(hasText("Massagehuset")).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

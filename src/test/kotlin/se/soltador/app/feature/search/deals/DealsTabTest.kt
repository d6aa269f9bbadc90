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
class DealsTabTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun opensFromTheMenuBarWithTheDealsOfTheBackend() {
        app.continueAsGuest()
        // From Favorites, where a probe once found Compose never idle on the Deals tab.
        app.click(R.string.menu_favorites_design)
        app.click(R.string.menu_deals_design)
        assertEquals("DealsFragment", app.screen())
        // The test first waits for the loaded list. An absence check made before loading would
        // pass with nothing on screen.
        app.settleUntil(hasText("Massagehuset", substring = true))
        app.host.onNode(hasText("Massagehuset", substring = true)).assertExists()
        app.host.onAllNodes(hasText("Salong Klippet", substring = true)).assertCountEquals(0)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

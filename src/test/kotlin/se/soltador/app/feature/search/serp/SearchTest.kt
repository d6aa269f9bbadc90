/*
 * Checks that a keyword search started from home opens SearchFragment. The results must include
 * the matching Massagehuset, and the non-matching Salong Klippet must be absent.
 */
package se.soltador.app.feature.search.serp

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
class SearchTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aKeywordFromHomeShowsTheMatchingPlaces() {
        app.continueAsGuest()
        app.search("massage", "Massagehuset")
        assertEquals("SearchFragment", app.screen())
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

/*
 * Types a word into the keyword search as a guest, taps the place suggested for it, and expects
 * that place's page. The expected screen tag is built from the place's id in the test backend's
 * catalog, so the test fixes no id itself; first throws if the name is absent.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performTextInput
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
class AutocompleteKeywordTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aPlaceSuggestedForTheTypedWordOpensItsPage() {
        app.continueAsGuest()
        app.click(R.string.search_keyword_hint)
        app.host.onNode(hasSetTextAction()).performTextInput("massage")
        // The stand-in suggests the place whose name holds the word, beside its keywords.
        app.tap(hasText("Massagehuset"))
        val place = TestBackend.stub.catalog.places.first { it.name == "Massagehuset" }
        assertEquals("PlaceFragment-${place.id}", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

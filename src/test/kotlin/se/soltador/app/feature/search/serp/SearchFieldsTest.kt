/*
 * After a guest searches for "klippning", tapping that keyword on the results screen must open
 * AutocompleteKeywordFragment with its text field already holding the keyword.
 */
package se.soltador.app.feature.search.serp

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend

@RunWith(AppTestRunner::class)
class SearchFieldsTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun theSearchFieldOpensTheKeywordSearchWithTheKeyword() {
        app.continueAsGuest()
        app.search("klippning", "Barberaren")
        app.tap(hasText("klippning"))
        assertEquals("AutocompleteKeywordFragment", app.screen())
        // hasSetTextAction finds the editable field, and onNode fails unless exactly one such node
        // exists.
        app.host.onNode(hasSetTextAction()).assertTextEquals("klippning")
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

/*
 * Checks two routes onto the same place page as a guest: a search result tapped by name, and a
 * share link built for place 102 and handed to the main view model as a deep link. Both wait for a
 * known service name and expect the screen tag that carries the place's id.
 */
package se.soltador.app.screen.place.details

import android.net.Uri
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.common.general.DeeplinkParser
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class PlaceScreenTest {

    @get:Rule
    val app = StartedApp()

    @Test
    fun aSearchResultOpensThePlacePageWithItsServices() {
        app.continueAsGuest()
        app.search("massage", "Massagehuset")
        app.host.onNode(hasText("Massagehuset", substring = true)).performClick()
        app.settleUntil(hasText("Klassisk massage 60 min", substring = true))
        assertEquals("PlaceFragment-102", app.screen())
        app.host.onNode(hasText("Klassisk massage 60 min", substring = true)).assertExists()
    }

    @Test
    fun aSharedLinkOpensThePlacePage() {
        app.continueAsGuest()
        // The link comes from the app's own parser for the production environment, with no further
        // arguments set, so the test follows whatever URL shape the app shares.
        val link = DeeplinkParser.buildShareUrl(102, null, arrayListOf(), AppServerEnvironment.PRODUCTION)
        app.host.activity.obtainMainViewModel().handleDeepLink(true, Uri.parse(link))
        app.settleUntil(hasText("Klassisk massage 60 min", substring = true))
        assertEquals("PlaceFragment-102", app.screen())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

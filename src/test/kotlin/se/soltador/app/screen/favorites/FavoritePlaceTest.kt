/*
 * Marks a place as a favourite through the favourites repository and finds it in the Favorites
 * tab. It then opens the place's page and unmarks it with the heart. Finally it checks that the
 * tab shows its empty state and that the backend's favourites list for the user is empty.
 */
package se.soltador.app.screen.favorites

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R
import se.soltador.app.repository.favorites.FavoritesRepository

@RunWith(AppTestRunner::class)
class FavoritePlaceTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("favorites@example.se")

    @Test
    fun markedPlaceIsListedAndUnmarkingItRemovesItAtTheBackend() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        val place = TestBackend.stub.catalog.places.last()
        // Added outside the UI, before the tab is first opened, so the tab's first load already
        // includes the place.
        runBlocking { FavoritesRepository().addFavorite(place.id) }
        app.click(R.string.menu_favorites_design)
        val card = hasText(place.name, substring = true)
        app.settleUntil(card)
        app.host.onNode(card).performClick()
        // The place page has loaded (with its favourite mark) once its services show.
        val service = hasText(place.services.first().name, substring = true)
        app.settleUntil(service)
        // The place page's heart sits in its top bar between the back and share buttons.
        val activity = app.host.activity
        // The heart is matched by its position: the clickable node that has both the share button
        // and the back button as siblings. onNode fails unless exactly one node fits.
        app.host.onNode(
            hasClickAction() and hasAnySibling(hasContentDescription(activity.getString(R.string.share_with_a_friend))) and
                hasAnySibling(hasContentDescription(activity.getString(R.string.toolbar_back_navigation_type))),
        ).performClick()
        app.settle()
        app.click(R.string.menu_favorites_design)
        val empty = hasText(activity.getString(R.string.favorites_empty_title))
        app.settleUntil(empty)
        val session = DependencyProvider.provideUserSessionRepository().tokenStore.tokenSet!!.accessToken
        // The backend's own list is checked as well, so an unmark that shows only on screen would
        // fail the test.
        assertEquals(emptyList<Int>(), TestBackend.stub.accounts.userForSession(session)!!.favorites)
        assertEquals("FavoritesFragment", app.screen())
        app.host.onNode(card).assertDoesNotExist()
        app.host.onNode(empty).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

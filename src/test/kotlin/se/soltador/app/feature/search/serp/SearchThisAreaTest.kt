/*
 * Opens the results on the map and reaches into the navigation stores for the map's
 * MapResultViewModel. It then forces the "search this area" button to show and clicks it. Finally
 * it waits until the view model leaves its initial-search state, the button is gone and the
 * results are shown again.
 */
package se.soltador.app.feature.search.serp

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasText
import androidx.lifecycle.ViewModelStore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.prod.R
import se.soltador.app.screen.mapresult.MapResultViewModel

@RunWith(AppTestRunner::class)
class SearchThisAreaTest {

    @get:Rule
    val app = StartedApp()

    /** The map route's view model, in the store its nav back stack entry has in the results screen's nav host. */
    private fun mapModel(): MapResultViewModel {
        val fragment = app.host.activity.supportFragmentManager.findFragmentByTag("SearchFragment")!!
        // The fragment's own store holds the navigation library's view model. It is found by its
        // class's simple name because that type is not reachable from here.
        val navStores = fragment.viewModelStore.let { store -> store.keys().map { store[it]!! } }
            .first { it.javaClass.simpleName == "NavControllerViewModel" }
        @Suppress("UNCHECKED_CAST")
        val stores = navStores.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }
            .get(navStores) as Map<String, ViewModelStore>
        // single() fails the test if no map route, or more than one, holds a MapResultViewModel.
        return stores.values.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<MapResultViewModel>().single()
    }

    @Test
    fun movingTheMapAndSearchingThisAreaSearchesAgain() {
        app.continueAsGuest()
        app.search("klippning", "Barberaren")
        app.click(R.string.map)
        val model = mapModel()
        // Before the button is used, the view model must still report the first search of the map.
        assertTrue(model.getUiState().initialSearch)
        // Robolectric draws no map to drag: the button shows as the end of a user's move shows it.
        model.setUiState(model.getUiState().copy(showSearchButton = true))
        app.click(R.string.search_in_this_area)
        val deadline = System.currentTimeMillis() + 15_000
        // The loop settles in steps of 500 ms until initialSearch turns false or 15 s pass. The
        // assertion below then reports a timeout as a failure.
        while (model.getUiState().initialSearch && System.currentTimeMillis() < deadline) app.settle(500)
        assertFalse(model.getUiState().initialSearch)
        // Once the new search is done, the button's text must be gone from the screen.
        app.host.onAllNodes(hasText(app.host.activity.getString(R.string.search_in_this_area))).assertCountEquals(0)
        app.host.onNode(hasText("Salong Klippet")).assertExists()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

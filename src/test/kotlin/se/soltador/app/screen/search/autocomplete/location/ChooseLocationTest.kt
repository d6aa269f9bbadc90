/*
 * Checks two things: choosing a city for a keyword search as a guest, and the location manager's
 * answers when no position fix arrives. The location screen is built from classic Android views,
 * so the first test walks the whole view tree from the window's decor view to type, find the city
 * and click it. The search screen is then checked through Compose nodes and through the manager's
 * session location.
 */
package se.soltador.app.screen.search.autocomplete.location

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class ChooseLocationTest {

    @get:Rule
    val app = StartedApp()

    /** The chosen city stays in the app's location manager, which outlives the test; the next test starts without it. */
    @After
    fun forgetLocation() = DependencyProvider.provideAppLocationManager().setSessionLocation(AppSessionLocation.DefaultAppSessionLocation)

    /**
     * Flattens the tree depth-first, placing each view before its children. For example, a group
     * holding two plain views yields the group, then the first child, then the second.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun screenViews() = views(app.host.activity.window.decorView)

    @Test
    fun aCityChosenForAKeywordShowsThePlacesThere() {
        app.continueAsGuest()
        app.click(R.string.search_keyword_hint)
        app.host.onNode(hasSetTextAction()).performTextInput("klippning")
        // The suggestions' reply replaces the screen's state; a tap before it lands can be lost with it.
        app.settleUntil(hasText("Herrklippning"))
        // The location button under the keyword field (empty label: the default location).
        app.host.onNode(hasText("") and hasClickAction() and !hasSetTextAction()).performClick()
        app.settle()
        assertEquals("AutocompleteLocationFragment", app.screen())
        // Typing goes straight into the first EditText found. The city row appears after an
        // asynchronous reply, so it is polled for up to 40 times.
        screenViews().filterIsInstance<EditText>().first().setText("Mal")
        repeat(40) { if (screenViews().none { (it as? TextView)?.text?.toString() == "Malmö" }) { Thread.sleep(50); app.settle(500) } }
        var row: View = screenViews().first { (it as? TextView)?.text?.toString() == "Malmö" }
        // The label itself may not be clickable, so this climbs through the parents to the first
        // one with a click listener. Such an ancestor has to exist.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        app.settleUntil(hasText("Barberaren", substring = true))
        assertEquals("SearchFragment", app.screen())
        app.host.onNode(hasText("Barberaren", substring = true)).assertExists()
        // The place from the default area must be gone, so the list holds only the chosen city's
        // results.
        app.host.onAllNodes(hasText("Salong Klippet", substring = true)).assertCountEquals(0)
        val chosen = DependencyProvider.provideAppLocationManager().getSessionLocation()
        assertEquals("Malmö", (chosen as AppSessionLocation.UserDefinedAppSessionLocation).locationResult.label)
    }

    @Test
    fun twoRequestsWithoutAFixEachGetTheirOwnAnswerAfterTheirTimeout() {
        val answers = mutableListOf<String>()
        val locationManager = DependencyProvider.provideAppLocationManager()
        locationManager.requestLocation { answers += "first $it" }
        locationManager.requestLocation { answers += "second $it" }
        // The 6 000 ms settle has to cover both requests' timeouts. By then each callback must
        // have run once, in request order, with false.
        app.settle(6_000)
        assertEquals(listOf("first false", "second false"), answers)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

/*
 * Exercises MyBookingsTabSelectedHandler on its own in Compose with a plain Application. A 100 dp
 * LazyColumn of 50 items starts scrolled to item 20 while a three-page pager shows page 0. Calling
 * the handler with that page's index must scroll the list back to item 0 and leave the pager on
 * page 0.
 */
package se.soltador.app.screen.bookings.mybookings

import android.app.Application
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyBookingsTabSelectedHandlerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun tappingTheShownTabScrollsItsListToTheTop() {
        val upcoming = LazyListState(firstVisibleItemIndex = 20)
        val pager = PagerState(currentPage = 0) { 3 }
        // Filled in by the composition, so the handler is built only inside runOnIdle, after
        // setContent has run and the scope exists.
        lateinit var scope: CoroutineScope
        compose.setContent {
            scope = rememberCoroutineScope()
            LazyColumn(state = upcoming, modifier = Modifier.height(100.dp)) {
                items(50) { Text("booking $it") }
            }
        }
        compose.runOnIdle {
            MyBookingsTabSelectedHandler(scope, pager, upcoming, LazyListState(), LazyListState()).invoke(0)
        }
        // The handler is given the composition's scope; waiting for idle lets any scroll it
        // launched there finish before the index is read.
        compose.waitForIdle()
        assertEquals(0, upcoming.firstVisibleItemIndex)
        assertEquals(0, pager.currentPage)
    }
}

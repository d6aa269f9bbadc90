/*
 * Checks that Scaffold shows its loadingContent while loadingState is INITIAL_LOADING, then shows
 * its main content once the state becomes NONE. The state is a snapshot state read inside
 * setContent, so assigning it recomposes the Scaffold. waitForIdle lets that recomposition finish
 * before the second pair of checks.
 */
package se.soltador.design.components

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.soltador.design.components.scaffold.Scaffold
import se.soltador.design.util.LoadingState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScaffoldLoadingTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun initialLoadingShowsTheSkeletonUntilTheStateTurnsToNone() {
        var state by mutableStateOf(LoadingState.INITIAL_LOADING)
        compose.setContent {
            Scaffold(loadingState = state, loadingContent = { Text("skeleton") }) { Text("bookings") }
        }
        compose.onNodeWithText("skeleton").assertExists()
        // assertDoesNotExist, not merely not displayed: while loading, the test expects the main
        // content not to be composed at all.
        compose.onNodeWithText("bookings").assertDoesNotExist()
        state = LoadingState.NONE
        compose.waitForIdle()
        compose.onNodeWithText("bookings").assertIsDisplayed()
        compose.onNodeWithText("skeleton").assertDoesNotExist()
    }
}

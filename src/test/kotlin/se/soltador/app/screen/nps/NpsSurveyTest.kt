/*
 * Checks that a logged-in user who is due for the NPS survey sees it, answers with a score and a
 * comment, and that exactly that answer reaches the test backend. The test marks the user as due
 * through the preference manager and lowers the remote threshold before it opens the favorites
 * tab. The After hook puts the threshold back because Firebase Remote Config is one shared
 * instance.
 */
package se.soltador.app.screen.nps

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.prod.R

@RunWith(AppTestRunner::class)
class NpsSurveyTest {

    private val app = StartedApp()

    @get:Rule
    val rule = app.loggedIn("nps@example.se")

    /**
     * Sets the defaults to every remote key's default value, with the NPS threshold overridden
     * because a map plus with an existing key replaces its value. It then polls up to 40 times,
     * sleeping 50 ms and settling each time, until the config reads the new value. If it never
     * does, the loop just ends.
     */
    private fun remoteDefaults(threshold: Double) {
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(FirebaseRemoteKey.values().associate { it.keyName to it.defaultValue } + ("threshold_for_nps" to threshold))
        repeat(40) { if (config.getDouble("threshold_for_nps") != threshold) { Thread.sleep(50); app.settle(500) } }
    }

    @Test
    fun dueSurveyIsAnsweredAndReachesTheBackend() {
        app.settleUntil(hasText(app.host.activity.getString(R.string.categories)))
        // Due: the user has booked once, was never asked, and the remote config asks every such user.
        DependencyProvider.providePreferenceManager().incrementBookingsDone()
        DependencyProvider.providePreferenceManager().setNpsDelayedTimestamp(-1)
        remoteDefaults(1.0)
        app.click(R.string.menu_favorites_design)
        val title = hasText(app.host.activity.getString(R.string.nps_title))
        app.settleUntil(title)
        app.host.onNode(hasText("9")).performClick()
        app.settle()
        app.host.onNode(hasSetTextAction()).performTextInput("Quick to book")
        app.click(R.string.nps_send)
        // Sending reaches the backend asynchronously, so this polls the same way until an answer
        // is recorded. single() then fails if there are none or more than one.
        repeat(40) { if (TestBackend.stub.npsAnswers.isEmpty()) { Thread.sleep(50); app.settle(500) } }
        app.settle()
        val answer = TestBackend.stub.npsAnswers.single()
        assertEquals(9, answer.path("likelihoodToRecommend").asInt())
        assertEquals("Quick to book", answer.path("comment").asText())
        app.host.onNode(title).assertDoesNotExist()
    }

    @After
    fun restore() = remoteDefaults(FirebaseRemoteKey.THRESHOLD_FOR_NPS.defaultValue as Double)

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

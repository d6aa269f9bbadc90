/*
 * Switches the server environment to Development from the developer menu's network settings. It
 * checks that the choice is stored, that applying it killed the process, and that the settings
 * screen then reports the new server. The environment stored before the test is kept and put back
 * afterwards.
 */
package se.soltador.app.screen.developer.server

import android.os.Process
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowProcess
import se.soltador.app.AppTestRunner
import se.soltador.app.DependencyProvider
import se.soltador.app.StartedApp
import se.soltador.app.TestBackend
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.prod.R
import se.soltador.app.screen.main.MainFragment
import se.soltador.app.screen.main.MainFragmentEventHandler

@RunWith(AppTestRunner::class)
class ServerSettingTest {

    @get:Rule
    val app = StartedApp()

    private lateinit var saved: AppServerEnvironment

    @Test
    fun chosenServerIsStoredAndTheAppRestarts() {
        // Read first, before any interaction, so restore puts back the environment the test found.
        saved = DependencyProvider.providePreferenceManager().getServerEnvironment()
        app.continueAsGuest()
        // The menu bar's handler for the developer menu (the splash offers it only in debug builds).
        val main = app.host.activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        app.host.runOnUiThread { MainFragmentEventHandler(main, 6)(Unit) }
        app.settle()
        app.host.onNode(hasText("Network Settings")).performClick()
        app.settle()
        app.host.onNode(hasText("Development")).performClick()
        app.click(R.string.dev_apply_changes)
        assertEquals(AppServerEnvironment.DEVELOPMENT, DependencyProvider.providePreferenceManager().getServerEnvironment())
        // Robolectric's process shadow records the kill instead of ending the JVM, so the test
        // keeps running and can still navigate back.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        // Going back shows the developer settings again, where the server label now reflects the
        // stored choice.
        app.host.activity.onBackPressedDispatcher.onBackPressed()
        app.settle()
        app.host.onNode(hasText("Server: DEVELOPMENT")).assertExists()
    }

    @After
    fun restore() = DependencyProvider.providePreferenceManager().setServerEnvironment(saved)

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

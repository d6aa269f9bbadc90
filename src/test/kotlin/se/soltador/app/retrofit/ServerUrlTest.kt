/*
 * Covers two helpers. serverBaseUrl returns the chosen environment's URL unless a system property
 * names another server. LoadingRequestHelper.hideLoading tells its listener to stop after a delay
 * on the main looper. The property is process-wide, so the class saves its starting value and puts
 * it back after each case.
 */
package se.soltador.app.retrofit

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.soltador.app.common.model.AppServerEnvironment
import se.soltador.app.retrofit.helper.LoadingRequestHelper
import se.soltador.app.retrofit.helper.LoadingRequestListener

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServerUrlTest {
    /**
     * Read when the instance is built, before a case changes it; null means the property was
     * unset.
     */
    private val saved = System.getProperty(SERVER_URL_PROPERTY)

    @After
    fun restore() {
        if (saved == null) System.clearProperty(SERVER_URL_PROPERTY)
        else System.setProperty(SERVER_URL_PROPERTY, saved)
    }

    @Test
    fun storedEnvironmentUnlessTheServerSettingPointsElsewhere() {
        System.clearProperty(SERVER_URL_PROPERTY)
        assertEquals("https://test.app.example/", serverBaseUrl(AppServerEnvironment.TEST))

        // The spaces are trimmed and a trailing slash is added, and the property wins even over
        // PRODUCTION.
        System.setProperty(SERVER_URL_PROPERTY, " http://127.0.0.1:8123 ")
        assertEquals("http://127.0.0.1:8123/", serverBaseUrl(AppServerEnvironment.PRODUCTION))
    }

    @Test
    fun hideLoadingTellsTheListenerOnceAfterItsDelay() {
        var stopped = 0
        val helper = LoadingRequestHelper(object : LoadingRequestListener {
            override fun onLoadingStarted() = Unit
            override fun onLoadingStopped() { stopped++ }
        })
        LoadingRequestHelper.hideLoading(helper)
        // Advances the main looper's clock by a second, so a delayed stop that is due runs without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(1, stopped)
    }
}

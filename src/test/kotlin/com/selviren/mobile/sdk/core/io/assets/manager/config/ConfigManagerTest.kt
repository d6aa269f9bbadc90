/*
 * Checks how ConfigManager gets its configuration. With no address in the CONFIG_URL_PROPERTY
 * system property, it fetches nothing, runs no waiting task and holds no cached data. Once the
 * property points at a MockWebServer, it requests that path, runs the task and writes the answer
 * to klarna_config.json, which a new ConfigManager then reads as cached data. Tear-down clears the
 * property, stops the server and deletes the file.
 */
package com.selviren.mobile.sdk.core.io.assets.manager.config

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfigManagerTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty(ConfigManager.CONFIG_URL_PROPERTY)
        server.shutdown()
        File(app.filesDir, "klarna_config.json").delete()
    }

    @Test
    fun configIsFetchedOnlyFromTheConfiguredAddressThenPersisted() {
        KlarnaMobileSDKCommon.initialize(app)
        val idle = ConfigManager(null)
        idle.runWhenReady { error("no config and no address: nothing may run") }
        assertNull(idle.cachedAssetData)

        server.enqueue(
            MockResponse().setBody("""{"configuration":{"configOverrides":[{"property":{"enabled":true}}]}}""")
                .setHeader("Last-Modified", "Wed, 16 Dec 2026 04:00:00 GMT")
        )
        server.start()
        System.setProperty(ConfigManager.CONFIG_URL_PROPERTY, server.url("/config.json").toString())
        val ready = CountDownLatch(1)
        // The latch is counted down from the fetch, which may finish on another thread, so the
        // test waits up to five seconds for it.
        ConfigManager(null).runWhenReady { ready.countDown() }

        assertTrue(ready.await(5, TimeUnit.SECONDS))
        assertEquals("/config.json", server.takeRequest().path)
        val file = File(app.filesDir, "klarna_config.json")
        // The file may be written after the ready callback runs, so the test polls for it up to 50
        // times, 100 ms apart, before reading it.
        repeat(50) { if (!file.exists()) Thread.sleep(100) }
        val persisted = ConfigManager(null).cachedAssetData?.value
        assertEquals(true, persisted?.configuration?.configOverrides?.single()?.property?.enabled)
    }
}

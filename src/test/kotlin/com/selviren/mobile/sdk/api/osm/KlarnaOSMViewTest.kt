/*
 * Checks which error the on-site messaging view reports as it renders. render() starts rendering
 * with a callback that stores the error's name, then idles the main looper so that the callback
 * can run, and returns what was stored. The view is rendered once with nothing set, then again
 * after the client id, placement key, region and host activity are set.
 */
package com.selviren.mobile.sdk.api.osm

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.selviren.mobile.sdk.api.KlarnaRegion
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KlarnaOSMViewTest {

    private fun render(view: KlarnaOSMView): String? {
        // "none" shows that the callback never ran, while a null error would store null.
        var result: String? = "none"
        view.render { error -> result = error?.name }
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun rendersReportMissingSettingsThenNoContent() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = KlarnaOSMView(activity)
        assertEquals("KlarnaOSMErrorMissingClientId", render(view))
        view.setClientId("client")
        view.setPlacementKey("top-strip-promotion-badge")
        view.setRegion(KlarnaRegion.EU)
        view.setHostActivity(activity)
        assertEquals("KlarnaOSMErrorNoContent", render(view))
    }
}

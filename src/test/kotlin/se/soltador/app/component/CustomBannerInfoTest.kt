/*
 * Shows a CustomBannerInfo inside a Robolectric activity and moves the paused main looper forward
 * by hand. The test checks the exact moment a timed show hides the banner, and that a later
 * untimed show is not hidden by an earlier timeout that is still pending.
 */
package se.soltador.app.component

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomBannerInfoTest {
    @Test
    fun aTimedBannerHidesItselfAndAnUntimedOneStays() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val banner = CustomBannerInfo(activity)
        activity.setContentView(banner)
        banner.show(1500L)
        // At 1499 ms into a 1500 ms show the banner must still be visible. One more millisecond
        // reaches the timeout, and the banner turns GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1499))
        assertEquals(View.VISIBLE, banner.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(View.GONE, banner.visibility)

        // A later untimed show is not cut short by an earlier timed one.
        banner.show(1500L)
        banner.show()
        // After 5000 ms, far past the 1500 ms of the timed show before it, the banner must still
        // be VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000))
        assertEquals(View.VISIBLE, banner.visibility)
    }
}

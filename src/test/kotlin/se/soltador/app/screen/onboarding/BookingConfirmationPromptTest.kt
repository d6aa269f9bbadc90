/*
 * Books a visit through to the confirmation screen and checks which prompt follows: the
 * notification prompt while notifications were never asked, and the app rating prompt once they
 * were. Each test writes the preferences first, and for the rating also the remote threshold,
 * before booking, because the prompt is picked after confirmation. The After hook restores the
 * threshold in the shared Firebase Remote Config instance.
 */
package se.soltador.app.screen.onboarding

import androidx.compose.ui.test.hasText
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertTrue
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

/** The prompts the booking confirmation shows after its pause: notifications first, else the app rating. */
@RunWith(AppTestRunner::class)
class BookingConfirmationPromptTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("prompt@example.se", "Kim", "Kund")

    /**
     * This is a getter, so each use fetches the preference manager again from the dependency
     * provider.
     */
    private val prefs get() = DependencyProvider.providePreferenceManager()

    /** From a place page: a service with its first listed employee and free time, paid at the salon. */
    private fun bookToTheConfirmation() {
        val activity = app.host.activity
        app.settle()
        app.openTimePicker("salong-klippet-101", "Erik Lund")
        app.tap(app.freeTime)
        // Each wait guards the next tap. The free time is tapped only after the picker is open,
        // and confirm only once the offline payment screen shows. The method returns when the
        // completion text is visible.
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))
        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))
    }

    /**
     * Follows the same pattern as in the NPS test: every key at its default with the app-review
     * threshold overridden, then up to 40 polls until the value reads back.
     */
    private fun remoteThreshold(threshold: Double) {
        val config = FirebaseRemoteConfig.getInstance()
        val key = FirebaseRemoteKey.THRESHOLD_FOR_APP_REVIEW_PROMPT.keyName
        config.setDefaultsAsync(FirebaseRemoteKey.values().associate { it.keyName to it.defaultValue } + (key to threshold))
        repeat(40) { if (config.getDouble(key) != threshold) { Thread.sleep(50); app.settle(500) } }
    }

    @Test
    fun notificationPromptIsShownAndItsSkipStored() {
        // Not yet asked (the preferences outlive a test in Robolectric's sandbox); the permission is not granted.
        prefs.setNotificationPermissionAsked(false)
        prefs.setNotificationOnboardingFinished(false)
        bookToTheConfirmation()
        val title = hasText(app.host.activity.getString(R.string.onboarding_notifications_title))
        app.settleUntil(title)
        app.click(R.string.generic_skip)
        app.host.onNode(title).assertDoesNotExist()
        // Skipping must still record that notifications were asked. That stored flag is what the
        // rating test sets to reach the other prompt.
        assertTrue(prefs.isNotificationPermissionAsked())
    }

    @Test
    fun ratingPromptIsShownOnceNotificationsWereAsked() {
        prefs.setNotificationPermissionAsked(true)
        prefs.setRateAppDelayedTimestamp(-1)
        remoteThreshold(1.0)
        bookToTheConfirmation()
        val title = hasText(app.host.activity.getString(R.string.rate_app_title))
        app.settleUntil(title)
        app.host.onNode(title).assertExists()
        app.host.onNode(hasText(app.host.activity.getString(R.string.onboarding_notifications_title))).assertDoesNotExist()
    }

    @After
    fun restore() = remoteThreshold(FirebaseRemoteKey.THRESHOLD_FOR_APP_REVIEW_PROMPT.defaultValue as Double)

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            TestBackend.stub
        }
    }
}

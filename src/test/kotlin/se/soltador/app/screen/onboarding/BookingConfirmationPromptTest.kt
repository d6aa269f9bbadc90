package se.soltador.app.screen.onboarding

import android.net.Uri
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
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
import se.soltador.app.extensions.obtainMainViewModel
import se.soltador.app.manager.firebase.FirebaseRemoteKey
import se.soltador.app.prod.R

/** The prompts the booking confirmation shows after its pause: notifications first, else the app rating. */
@RunWith(AppTestRunner::class)
class BookingConfirmationPromptTest {

    private val app = StartedApp()

    @get:Rule
    val rules = app.loggedIn("prompt@example.se", "Kim", "Kund")

    private val prefs get() = DependencyProvider.providePreferenceManager()

    /** From a place page: a service with its first listed employee and free time, paid at the salon. */
    private fun bookToTheConfirmation() {
        val activity = app.host.activity
        app.settle()
        activity.obtainMainViewModel().handleDeepLink(true, Uri.parse("https://www.booking.example/places/salong-klippet-101"))
        app.tap(hasText(activity.getString(R.string.book)))
        val employees = activity.findViewById<RecyclerView>(R.id.recyclerViewSelectEmployee)
        (0 until employees.childCount).map { employees.getChildAt(it) as TextView }.first { it.text == "Erik Lund" }.performClick()
        app.settle()
        app.tap(hasText(activity.getString(R.string.search_time)))
        val freeTime = SemanticsMatcher("a free time") { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { Regex("\\d\\d:\\d\\d").matches(it.text) } == true
        }
        app.tap(freeTime)
        app.settleUntil(hasText(activity.getString(R.string.payment_offline_title)))
        app.tap(hasText(activity.getString(R.string.checkout_cta_confirm_booking)))
        app.settleUntil(hasText(activity.getString(R.string.booking_completed)))
    }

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

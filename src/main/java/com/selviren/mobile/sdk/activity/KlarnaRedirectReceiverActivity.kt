/*
 * Relays a redirect intent to KlarnaRedirectLauncherActivity and closes itself at once. onCreate
 * first rejects a for-result launch with an analytics report. Otherwise it warns about multiple
 * tasks and runs IntentUtils.validate: a valid intent has its data URI relaunched, and an invalid
 * one is logged and reported. All events go through an AnalyticsTracker created with null.
 */
package com.selviren.mobile.sdk.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsTracker
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActivityPayload
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.log.logWarning
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.platform.hasMultipleTasks
import com.selviren.mobile.sdk.core.util.platform.isStartedForResult

/**
 * Forwards a validated redirect intent to [KlarnaRedirectLauncherActivity].
 */
class KlarnaRedirectReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nothing is forwarded when the activity was started for a result; that launch is only
        // reported.
        if (isStartedForResult(this)) {
            val message = "KlarnaRedirectReceiverActivity was started for a result unexpectedly by " +
                    (callingActivity?.className ?: null)
            logInfo(message, this)
            AnalyticsTracker(null).send(
                AnalyticsEvent.create("redirectReceiverCalledForResult", message)
                    .addPayload(ActivityPayload.fromActivity(this))
            )
        } else {
            val tracker = AnalyticsTracker(null)
            // The warning does not stop the redirect; it is only logged and tracked.
            if (hasMultipleTasks(this)) {
                val warningMessage = "Detected multiple tasks. Sign in with Klarna might not be able to work properly on multiple task app."
                logWarning(warningMessage)
                tracker.send(AnalyticsEvent.create("multipleTaskDetected", warningMessage))
            }
            // exceptionOrNull returns null after success, so the failure report runs only when
            // validation fails.
            IntentUtils.validate(intent).onSuccess {
                tracker.send(AnalyticsEvent.Builder(Analytics.Event.REDIRECT_RECEIVER_CALLED.eventName, Analytics.Level.Info))
                val launcherIntent = Intent(this, KlarnaRedirectLauncherActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    // Only the data URI is copied across; the new intent carries its own action
                    // and the BROWSABLE category.
                    data = this@KlarnaRedirectReceiverActivity.intent.data
                    // These flags bring an existing launcher back to the top and deliver the
                    // intent to it, rather than stacking a second instance.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

                startActivity(launcherIntent)
            }.exceptionOrNull()?.let {
                val message = it.message ?: "KlarnaRedirectReceiverActivity was created but its intent is not sanitized." +
                        " Source: " + (callingActivity?.className ?: null)

                logInfo(message, this)
                tracker.send(
                    AnalyticsEvent
                        .create("redirectReceiverCalledWithUnsanitizedIntent", message)
                        .addPayload(ActivityPayload.fromActivity(this))
                )
            }
        }
        // Runs on every branch, so the receiver never remains visible.
        finish()
    }
}

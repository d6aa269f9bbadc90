/*
 * A pass-through activity that never stays on screen. onCreate either reports an unexpected
 * for-result launch, or checks the incoming intent with IntentUtils.validate and, if it passes,
 * forwards its data URI to KlarnaRedirectLauncherActivity. Every path ends in finish. Each outcome
 * is logged and sent as an analytics event through an AnalyticsTracker created with null.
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
 * A helper activity to be used to redirect to [KlarnaRedirectLauncherActivity]
 */
class KlarnaAuthenticationRedirectReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A for-result launch is reported but never forwarded.
        if (isStartedForResult(this)) {
            val message = "KlarnaAuthenticationRedirectReceiverActivity was started for a result unexpectedly by " +
                    (callingActivity?.className ?: null)
            logInfo(message, this)
            AnalyticsTracker(null).send(
                AnalyticsEvent.create("authenticationRedirectReceiverCalledForResult", message)
                    .addPayload(ActivityPayload.fromActivity(this))
            )
        } else {
            val tracker = AnalyticsTracker(null)
            // Multiple tasks are only reported; forwarding still goes ahead.
            if (hasMultipleTasks(this)) {
                val warningMessage = "Detected multiple tasks. Authentication Browser might not be able to work properly on multiple task app."
                logWarning(warningMessage)
                tracker.send(AnalyticsEvent.create("multipleTaskDetected", warningMessage))
            }
            // validate yields a Result. onSuccess forwards the intent, and exceptionOrNull is null
            // on success, so exactly one of the two blocks runs.
            IntentUtils.validate(intent).onSuccess {
                tracker.send(AnalyticsEvent.Builder(Analytics.Event.AUTHENTICATION_REDIRECT_RECEIVER_CALLED.eventName, Analytics.Level.Info))
                val launcherIntent = Intent(this, KlarnaRedirectLauncherActivity::class.java).apply {
                    action = Intent.ACTION_VIEW
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    data = this@KlarnaAuthenticationRedirectReceiverActivity.intent.data
                    // With CLEAR_TOP plus SINGLE_TOP, an existing launcher instance in the task is
                    // reused and receives this intent through onNewIntent, and the activities
                    // above it are cleared.
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

                startActivity(launcherIntent)
            }.exceptionOrNull()?.let {
                // The validator's own message is preferred; the fallback text names the calling
                // activity instead.
                val message = it.message ?: "KlarnaAuthenticationRedirectReceiverActivity was created but its intent is not sanitized." +
                        "Source: " + (callingActivity?.className ?: null)

                logInfo(message, this)
                tracker.send(
                    AnalyticsEvent
                        .create(
                            "authenticationRedirectReceiverCalledWithUnsanitizedIntent",
                            message
                        )
                        .addPayload(ActivityPayload.fromActivity(this))
                )
            }
        }
        // Finishing on every path keeps this activity out of the back stack.
        finish()
    }
}

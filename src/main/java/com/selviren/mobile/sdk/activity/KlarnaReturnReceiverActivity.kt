/*
 * Records that a return intent arrived and closes at once without forwarding anything. onCreate
 * sends a received event first. It then reports either an unexpected for-result launch or,
 * otherwise, multiple tasks and a failed IntentUtils.validate check. Any exception is swallowed so
 * that finish still runs. onNewIntent and onResume also call finish.
 */
package com.selviren.mobile.sdk.activity

import android.content.Intent
import android.os.Bundle
import androidx.annotation.RestrictTo
import androidx.appcompat.app.AppCompatActivity
import com.selviren.mobile.sdk.core.analytics.Analytics
import com.selviren.mobile.sdk.core.analytics.AnalyticsTracker
import com.selviren.mobile.sdk.core.analytics.extensions.createAnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.AnalyticsEvent
import com.selviren.mobile.sdk.core.analytics.model.payload.ActivityPayload
import com.selviren.mobile.sdk.core.log.logInfo
import com.selviren.mobile.sdk.core.log.logWarning
import com.selviren.mobile.sdk.core.util.platform.IntentUtils
import com.selviren.mobile.sdk.core.util.platform.hasMultipleTasks
import com.selviren.mobile.sdk.core.util.platform.isStartedForResult

/**
 * Receives the return intent, reports it to analytics and closes itself right away.
 */
class KlarnaReturnReceiverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Wrapping the tracking in try means an analytics or validation error cannot skip finish.
        try {
            val tracker = AnalyticsTracker(null)
            // Sent before any checks, so every launch is counted, including ones rejected below.
            tracker.send(createAnalyticsEvent(Analytics.Event.RETURN_RECEIVER_RECEIVED_INTENT))

            if (isStartedForResult(this)) {
                val message = "KlarnaReturnReceiverActivity was started for a result unexpectedly by " +
                        (callingActivity?.className ?: null)
                logInfo(message, this)
                tracker.send(
                    AnalyticsEvent.create("returnReceiverCalledForResult", message)
                        .addPayload(ActivityPayload.fromActivity(this))
                )
            } else {
                if (hasMultipleTasks(this)) {
                    val warningMessage = "Detected multiple tasks."
                    logWarning(warningMessage)
                    tracker.send(AnalyticsEvent.create("returnReceiverMultipleTasksDetected", warningMessage))
                }
                // Only failure is handled; a valid intent needs no further action here.
                IntentUtils.validate(intent).onFailure {
                    val message = it.message ?: "KlarnaReturnReceiverActivity was created but its intent is not sanitized." +
                            "Source: " + (callingActivity?.className ?: null)

                    logInfo(message, this)
                    tracker.send(
                        AnalyticsEvent
                            .create("returnReceiverCalledWithUnsanitizedIntent", message)
                            .addPayload(ActivityPayload.fromActivity(this))
                    )
                }
            }
        } catch (e: Exception) {
        }
        finish()
    }

    /**
     * An empty companion object, restricted to the library group.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    companion object

    /**
     * A new intent delivered to an existing instance also closes it, without any analytics.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        finish()
    }

    /**
     * Closes the activity again whenever it resumes.
     */
    override fun onResume() {
        super.onResume()
        finish()
    }
}

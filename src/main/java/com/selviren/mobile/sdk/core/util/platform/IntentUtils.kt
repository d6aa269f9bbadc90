package com.selviren.mobile.sdk.core.util.platform

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Intent helpers of the SDK.
 */
internal object IntentUtils {

    /**
     * Whether the activity named [activityClassName] of this app is among those that open [uri]
     * (declared with a matching intent filter).
     */
    fun isActivityHandlingUri(context: Context, uri: Uri, activityClassName: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.packageName)
        return context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            .any { it.activityInfo?.name == activityClassName }
    }

    /** Whether some installed activity accepts [intent]. */
    fun canResolve(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()

    /** Succeeds with [intent] when it is there and carries the redirect data to hand on. */
    fun validate(intent: Intent?): Result<Intent> = when {
        intent == null -> Result.failure(IllegalArgumentException("The intent is null."))
        intent.data == null -> Result.failure(IllegalArgumentException("The intent has no data."))
        else -> Result.success(intent)
    }
}

/** Whether [activity] was started for a result (only then has it a calling activity). */
internal fun isStartedForResult(activity: Activity): Boolean = activity.callingActivity != null

/** Whether the app runs in more than one task. */
internal fun hasMultipleTasks(activity: Activity): Boolean =
    (activity.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.appTasks.orEmpty().size > 1

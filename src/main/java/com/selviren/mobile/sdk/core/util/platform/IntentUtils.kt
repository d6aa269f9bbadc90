package com.selviren.mobile.sdk.core.util.platform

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
}

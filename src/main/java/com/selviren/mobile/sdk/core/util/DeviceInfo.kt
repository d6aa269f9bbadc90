package com.selviren.mobile.sdk.core.util

import android.os.Build
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon

/**
 * The host app as the SDK sees it, read from the application the SDK was initialised with; each
 * value is null before that or when the package manager cannot tell.
 */
internal object DeviceInfo {

    private fun packageInfo() = KlarnaMobileSDKCommon.application?.let { app ->
        try {
            app.packageManager.getPackageInfo(app.packageName, 0)
        } catch (_: Throwable) {
            null
        }
    }

    /** The host app's package name. */
    fun getPackageName(): String? = KlarnaMobileSDKCommon.application?.packageName

    fun getAppVersion(): String? = packageInfo()?.versionName

    @Suppress("DEPRECATION")
    fun getAppVersionCode(): Long? = packageInfo()?.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode else it.versionCode.toLong()
    }
}

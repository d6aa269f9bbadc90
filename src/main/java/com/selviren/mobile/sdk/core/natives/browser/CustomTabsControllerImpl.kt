/*
 * Decides how to show a URL. It uses a Custom Tab when one can be opened and no browser is forced.
 * Otherwise it uses an external browser when forced or allowed, and otherwise does nothing. The
 * returned boolean says whether anything launched.
 */
package com.selviren.mobile.sdk.core.natives.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.api.KlarnaMobileSDKCommon
import com.selviren.mobile.sdk.core.di.DependencyContainer
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.util.WeakReferenceDelegate

/**
 * Opens pages in a Custom Tab when a browser offers them, else (when allowed) in a browser.
 */
internal class CustomTabsControllerImpl(container: DependencyContainer) : CustomTabsController {

    /**
     * Held weakly, so it reads null once the container is gone.
     */
    private val container: DependencyContainer? by WeakReferenceDelegate(container)

    override fun isAvailable(): Boolean {
        // Falls back to the application when there is no view context; with neither, availability
        // is false.
        val context = container?.viewManager?.getContext() ?: KlarnaMobileSDKCommon.application ?: return false
        return CustomTabsClient.getPackageName(context, null) != null
    }

    override fun launch(
        context: Context,
        remoteUrl: String,
        forceBrowser: Boolean,
        allowFallbackToBrowser: Boolean,
        listener: ActivityResultListener?
    ): Boolean {
        val uri = Uri.parse(remoteUrl)
        return try {
            if (!forceBrowser && isAvailable()) {
                CustomTabsIntent.Builder().build().launchUrl(context, uri)
                true
            } else if (forceBrowser || allowFallbackToBrowser) {
                // The NEW_TASK flag lets a non-activity context start the browser.
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            logError("Failed to open $remoteUrl: ${e.message}")
            false
        }
    }
}

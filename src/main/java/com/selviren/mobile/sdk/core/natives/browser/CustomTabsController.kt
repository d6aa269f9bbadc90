package com.selviren.mobile.sdk.core.natives.browser

import android.content.Context
import androidx.annotation.RestrictTo

/**
 * Controls the opening of a Custom Tabs intent
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
interface CustomTabsController {

    /**
     * Returns true if the Custom Tabs is available on the device
     */
    fun isAvailable(): Boolean

    /**
     * Opens the given [remoteUrl] in Custom Tabs or in a browser
     *
     * @param context The context use for launching the Custom Tabs or browser
     * @param remoteUrl The website URL that will be opened
     * @param forceBrowser determines whether to force opening in a browser even when Custom Tabs is available
     * @param allowFallbackToBrowser whether to allow fall back method browser is Custom tabs isn't available
     * @param listener The listener that receives the activity result
     */
    fun launch(
        context: Context,
        remoteUrl: String,
        forceBrowser: Boolean,
        allowFallbackToBrowser: Boolean,
        listener: ActivityResultListener?
    ): Boolean
}

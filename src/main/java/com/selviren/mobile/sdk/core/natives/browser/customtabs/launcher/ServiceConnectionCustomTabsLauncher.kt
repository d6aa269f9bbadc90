/*
 * Adapts a CustomTabsServiceManager to CustomTabsLauncher, delegating state and launching to it.
 * The manager needs a binding from prepare and an intent built on service connection. Otherwise
 * launch only logs an error.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity

import androidx.browser.customtabs.CustomTabsIntent

import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsLaunchMode
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsServiceManager

internal class ServiceConnectionCustomTabsLauncher(
    val customTabsServiceManager: CustomTabsServiceManager,
    override val customTabsIntent: CustomTabsIntent
) : CustomTabsLauncher {
    /**
     * The state is read on every access, so it reports PREPARED while the manager has no session
     * callback.
     */
    override val state: CustomTabsConnectionState
        get() = customTabsServiceManager.getState()
    override val launchMode: CustomTabsLaunchMode
        get() = CustomTabsLaunchMode.SERVICE_CONNECTION

    override fun launch(activity: Activity) {
        customTabsServiceManager.launch(activity)
    }
}

/*
 * Opens a URI in a Custom Tab with a plain intent, without binding a browser service or warming a
 * session. The intent is built once with the title shown and the URI as its data. The state moves
 * from PREPARED to LAUNCHED only through launch, and no browser events update it afterwards.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.LaunchType

internal class DirectIntentCustomTabsLauncher(val uri: Uri) : CustomTabsLauncher {
    private val customTabsIntent: CustomTabsIntent =
        CustomTabsIntent.Builder().setShowTitle(true).build().apply { intent.data = uri }

    private var state: CustomTabsConnectionState = CustomTabsConnectionState.PREPARED
    override fun getConnectionState(): CustomTabsConnectionState = state
    override fun getLaunchType(): LaunchType = LaunchType.DIRECT_INTENT
    override fun getCustomTabsIntent(): CustomTabsIntent = customTabsIntent

    override fun launch(activity: Activity) {
        customTabsIntent.launchUrl(activity, uri)
        // The state is set after launchUrl returns, so it stays PREPARED if launchUrl throws.
        this.state = CustomTabsConnectionState.LAUNCHED
    }
}

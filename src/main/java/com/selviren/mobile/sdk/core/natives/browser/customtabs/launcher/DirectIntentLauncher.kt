/*
 * Launches a Custom Tab by starting a prebuilt CustomTabsIntent directly from the given activity,
 * with no service connection. State is kept in this object: it starts as PREPARED and becomes
 * LAUNCHED on launch. Nothing changes it after that, so shown, hidden or minimized changes never
 * show up here.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.LaunchType

/**
 * Direct Launcher class for launching the Custom Tabs using the direct intent
 */
internal class DirectIntentLauncher(private val uri: Uri) : CustomTabsLauncher {

    /**
     * [CustomTabsIntent] that shows the page title and has [uri] as its data.
     */
    private val customTabsIntent =
        run {
            CustomTabsIntent.Builder().run {
                setShowTitle(true)
                build()
            }.apply {
                intent.data = uri
            }
        }

    private var state = CustomTabsConnectionState.PREPARED

    override fun getLaunchType(): LaunchType = LaunchType.DIRECT_INTENT

    override fun getConnectionState(): CustomTabsConnectionState = state

    override fun launch(activity: Activity) {
        customTabsIntent.run {
            // The data is set again before each start, so the started intent carries uri even if a
            // caller changed the intent returned by getCustomTabsIntent.
            intent.data = uri
            activity.startActivity(intent, startAnimationBundle)
        }
        state = CustomTabsConnectionState.LAUNCHED
    }

    override fun getCustomTabsIntent(): CustomTabsIntent = customTabsIntent
}

/*
 * Launches a Custom Tab through the session that CustomTabsConnectionHolder prepared. The URI
 * comes from the holder's binding and the intent from the holder, and both are read at launch time
 * rather than when the launcher is built. Connection state is read from the holder's callback and
 * falls back to PREPARED when no callback is set.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher

import android.app.Activity
import androidx.browser.customtabs.CustomTabsIntent
import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.LaunchType
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsConnectionHolder

/**
 * Launcher class for launching the Custom Tabs using the uri and intent configuration that is prepared by service connection.
 */
internal class ServiceConnectionLauncher(
    private val connectionHolder: CustomTabsConnectionHolder,
    private val customTabsIntent: CustomTabsIntent
) : CustomTabsLauncher {

    override fun getLaunchType(): LaunchType = LaunchType.SERVICE_CONNECTION

    override fun getConnectionState(): CustomTabsConnectionState {
        val callback = connectionHolder.callback
        return callback?.getState() ?: CustomTabsConnectionState.PREPARED
    }

    override fun launch(activity: Activity) {
        val uri = connectionHolder.binding?.uri
        if (uri == null) {
            logError(connectionHolder, "Uri is null, cannot show")
            return
        }

        // The holder's intent is what gets started. The customTabsIntent passed to the constructor
        // is only returned by getCustomTabsIntent.
        val intent = connectionHolder.intent
        if (intent == null) {
            logError(connectionHolder, "CustomTabsIntent is null, cannot show")
        } else {
            connectionHolder.callback?.let {
                val currentState = it.getState()
                // Only PREPARED or WARMED_UP move to LAUNCHED. A relaunch while SHOWN, HIDDEN or
                // MINIMIZED keeps the state the callback's events last set.
                if (currentState == CustomTabsConnectionState.PREPARED || currentState == CustomTabsConnectionState.WARMED_UP) {
                    it.setState(CustomTabsConnectionState.LAUNCHED)
                }
            }
            intent.run {
                this.intent.data = uri
                activity.startActivity(this.intent, startAnimationBundle)
            }
        }
    }

    override fun getCustomTabsIntent(): CustomTabsIntent = customTabsIntent
}

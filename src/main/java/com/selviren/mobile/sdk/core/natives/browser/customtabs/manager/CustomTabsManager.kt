/*
 * Chooses how Custom Tabs are launched and hands the resulting launcher to a callback. In
 * SERVICE_CONNECTION mode it binds through a single CustomTabsConnectionHolder shared by every
 * manager instance, and waits for the binding result. If the binding fails, it unbinds and
 * switches this manager to DIRECT_INTENT for good, so later calls skip binding and get a
 * DirectIntentLauncher right away.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.manager

import android.net.Uri
import com.selviren.mobile.sdk.core.natives.browser.customtabs.LaunchType
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.CustomTabsLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.DirectIntentLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.launcher.ServiceConnectionLauncher
import com.selviren.mobile.sdk.core.natives.browser.customtabs.service.CustomTabsConnectionHolder

/**
 * Creates instances of the [CustomTabsLauncher].
 */
internal class CustomTabsManager {

    private class LaunchCallback(
        private val callback: (CustomTabsLauncher) -> Unit,
        private val manager: CustomTabsManager,
        private val uri: Uri
    ) : (Boolean) -> Unit {

        override fun invoke(isSuccess: Boolean) {
            val intent = getServiceManager().intent
            // A successful bind with no prepared intent is treated as a failure too, because
            // ServiceConnectionLauncher must be built with a non-null intent.
            if (!isSuccess || intent == null) {
                getServiceManager().unbind()
                manager.launchType = LaunchType.DIRECT_INTENT
                callback(DirectIntentLauncher(uri))
            } else {
                callback(ServiceConnectionLauncher(getServiceManager(), intent))
            }
        }
    }

    /**
     * Default value for launchType is [LaunchType.SERVICE_CONNECTION]
     */
    private var launchType: LaunchType = LaunchType.SERVICE_CONNECTION

    /**
     * Generate [CustomTabsLauncher] instance and provide it with the [callback] asynchronously
     *
     * @param uri the [Uri] that Custom tabs needs to open
     * @param callback the callback that will be called that created [CustomTabsLauncher]
     */
    fun generateLauncher(uri: Uri, callback: (CustomTabsLauncher) -> Unit) {
        // In DIRECT_INTENT mode the callback runs synchronously. In SERVICE_CONNECTION mode it
        // runs only when the holder reports that binding has completed.
        when (launchType) {
            LaunchType.SERVICE_CONNECTION -> {
                getServiceManager().bindCustomTabService(
                    uri = uri, onBindingCompleted = LaunchCallback(callback, this, uri)
                )
            }
            LaunchType.DIRECT_INTENT -> {
                callback(DirectIntentLauncher(uri))
            }
        }
    }

    companion object {
        /**
         * The holder is created lazily on first use and shared by every manager, so all managers
         * have the same binding and intent.
         */
        private val sharedServiceManager: CustomTabsConnectionHolder by lazy { CustomTabsConnectionHolder() }

        fun getServiceManager(): CustomTabsConnectionHolder = sharedServiceManager
    }
}

package com.selviren.mobile.sdk.core.natives.browser.customtabs.service

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.annotation.VisibleForTesting
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession

import com.selviren.mobile.sdk.core.log.logError
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.callback.CustomTabsStateCallback

/**
 * Manager for [CustomTabsSession] and [CustomTabsServiceConnection]
 */
internal class CustomTabsServiceManager {
    private var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private var connection: CustomTabsServiceConnection? = null
    private var stateCallback: CustomTabsStateCallback? = null
    /**
     * Set by prepare and cleared by reset. While it is non-null, further prepare calls are
     * rejected.
     */
    var binding: CustomTabsServiceBinding? = null
        private set
    var intent: CustomTabsIntent? = null
        private set

    /**
     * Reset the manager, clear the client, session, state callback and binding.
     */
    private fun reset() {
        client = null
        session = null
        // Marks the callback before dropping it. After reset, getState reports PREPARED.
        stateCallback?.markDisconnected()
        stateCallback = null
        binding = null
    }

    /**
     * Create a [CustomTabsIntent] with the session and the given URI.
     */
    private fun createSessionIntent(session: CustomTabsSession, uri: Uri): CustomTabsIntent {
        return CustomTabsIntent.Builder().setShowTitle(true).setSession(session).build().apply {
            intent.data = uri
        }
    }

    /**
     * Create a [CustomTabsIntent] with the pre-warmed session and saves to field for later use.
     */
    private fun createIntent(): CustomTabsIntent? {
        val session = getOrCreateSession()
        if (session == null) {
            logError("CustomTabsSession is null, cannot create intent")
            return null
        }
        // A local copy is needed for the smart cast because binding is a mutable property.
        val binding = binding
        if (binding == null) {
            logError("CustomTabsServiceBinding is null, cannot create intent")
            return null
        }
        intent = createSessionIntent(session, binding.uri)
        return intent
    }

    /**
     * Get or create a [CustomTabsSession] with the pre-warmed client.
     */
    private fun getOrCreateSession(): CustomTabsSession? {
        // Reuses the existing session. The callback is created alongside the session so the
        // reported state tracks that same session.
        session?.let { return it }
        val currentClient = client
        if (currentClient != null) {
            stateCallback = CustomTabsStateCallback().also { callback ->
                session = currentClient.newSession(callback)
            }
        } else {
            session = null
        }
        return session
    }

    /**
     * Unbind the service and reset the client and session.
     */
    private fun unbindService(context: Context?) {
        val currentConnection = connection
        // The context can be null once the weakly held one is gone. In that case only reset runs.
        if (currentConnection != null && context != null) {
            context.unbindService(currentConnection)
            connection = null
        }
        // reset the client and session
        reset()
    }

    /**
     * Bind to a Custom Tabs service using an implicit intent.
     *
     * [completion] is invoked with `true` once the service is connected, `false` otherwise.
     */
    @VisibleForTesting
    fun bind(context: Context, completion: (Boolean) -> Unit) {
        // Already connected: reports false without binding again.
        if (client != null) {
            completion.invoke(false)
            return
        }

        val currentConnection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                this@CustomTabsServiceManager.client = client
                // Builds the intent right away so launch can use it. Completion still gets true
                // even if createIntent returned null.
                createIntent()
                completion.invoke(true)
            }

            override fun onBindingDied(name: ComponentName?) {
                super.onBindingDied(name)
            }

            override fun onNullBinding(name: ComponentName?) {
                super.onNullBinding(name)
            }

            // Resets state and clears binding, which allows prepare to run again.
            override fun onServiceDisconnected(name: ComponentName) {
                reset()
            }
        }

        // Check if a package/service is available
        val pm: PackageManager = context.packageManager
        // Get default VIEW intent handler
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        // Only the single default handler for a plain http VIEW intent is considered.
        val defaultViewHandlerInfo: ResolveInfo? = pm.resolveActivity(activityIntent, 0)

        // All Custom Tabs Service packages
        val packageNames: MutableList<String> = ArrayList()
        if (defaultViewHandlerInfo != null) {
            packageNames.add(defaultViewHandlerInfo.activityInfo.packageName)
        }

        // Get default VIEW intent handler that supports CCT
        val customTabIntent = Intent("android.support.customtabs.action.CustomTabsService")

        var packageName: String? = null
        // The list holds at most that one package. It is chosen only if it exposes the
        // CustomTabsService action.
        for (candidate in packageNames) {
            customTabIntent.setPackage(candidate)
            // Check if service resolves
            if (pm.resolveService(customTabIntent, 0) != null) {
                packageName = candidate
                break
            }
        }
        if (packageName == null) {
            logError("No CustomTabsService found")
            completion.invoke(false)
            return
        }

        // The connection is kept only if binding succeeded. On failure the saved binding stays
        // set, so prepare keeps failing until unbind runs.
        connection = if (CustomTabsClient.bindCustomTabsService(context, packageName, currentConnection)) {
            currentConnection
        } else {
            completion.invoke(false)
            null
        }
    }

    fun unbind() {
        unbindService(binding?.context)
    }

    /*
     * Current state of the manager.
     */
    fun getState(): CustomTabsConnectionState {
        val callback = stateCallback
        // PREPARED when no session callback exists.
        return callback?.state ?: CustomTabsConnectionState.PREPARED
    }

    /**
     * Save the binding for the given URI and bind to the Custom Tabs service.
     *
     */
    fun prepare(context: Context, uri: Uri, completion: (Boolean) -> Unit) {
        // Only one prepare at a time. A second call reports false and leaves the existing binding
        // untouched.
        if (binding != null) {
            logError("CustomTabsServiceBinding is already set, cannot prepare")
            completion.invoke(false)
        } else {
            // Saved before bind because createIntent, run on connection, reads binding.uri.
            binding = CustomTabsServiceBinding(context, uri)
            bind(context, completion)
        }
    }

    /**
     * Show the Custom Tabs with the pre-warmed session and the bound URI.
     *
     */
    fun launch(activity: Activity) {
        val binding = binding
        val uri = binding?.uri
        if (uri == null) {
            logError("Uri is null, cannot show")
            return
        }

        // The intent exists only after the service connected and a session was created.
        val customTabsIntent = intent
        if (customTabsIntent == null) {
            logError("CustomTabsIntent is null, cannot show")
            return
        }

        // Marked before launchUrl. A SHOWN event arriving first is still not overwritten, because
        // markLaunched only acts on PREPARED or WARMED_UP.
        stateCallback?.markLaunched()

        customTabsIntent.launchUrl(activity, uri)
    }
}

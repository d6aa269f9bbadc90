/*
 * Holds the state of one Custom Tabs service connection and builds a launch intent once the
 * service connects. The caller sets binding (context and Uri) before binding. BindingConnection
 * then stores the client, creates a session with a TrackingCustomTabsCallback if none exists,
 * builds an intent that shows the title and carries the binding's Uri, and reports through its
 * callback. Both unbind and a service disconnect end in reset, which marks the callback
 * DISCONNECTED and clears the client, session, callback and binding.
 */
package com.selviren.mobile.sdk.core.natives.browser.customtabs.service

import android.content.ComponentName
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.selviren.mobile.sdk.core.log.log
import com.selviren.mobile.sdk.core.natives.browser.customtabs.CustomTabsConnectionState
import com.selviren.mobile.sdk.core.natives.browser.customtabs.callback.TrackingCustomTabsCallback

internal class CustomTabsConnectionHolder {
    var intent: CustomTabsIntent? = null
    var binding: CustomTabsServiceBinding? = null
    var connection: BindingConnection? = null
    var client: CustomTabsClient? = null
    var session: CustomTabsSession? = null
    var callback: TrackingCustomTabsCallback? =  null

    class BindingConnection(
        private val owner: CustomTabsConnectionHolder,
        private val callback: (Boolean) -> Unit
    ) : CustomTabsServiceConnection() {

        override fun onCustomTabsServiceConnected(
            name: ComponentName,
            client: CustomTabsClient
        ) {
            owner.client = client
            // An existing session is reused. A new one, with its tracking callback stored on the
            // holder, is created only when session is null.
            owner.session = owner.session ?: client.newSession(
                TrackingCustomTabsCallback().also { it.also { owner.callback = it } }
            )

            val session = owner.session
            if (session === null) {
                owner.log("CustomTabsSession is null, cannot create intent")
                // The callback gets true on every path, so a caller can learn whether an intent
                // was built only by checking intent.
                return callback.invoke(true)
            }

            val binding = owner.binding
            if (binding === null) {
                owner.log("CustomTabsServiceBinding is null, cannot create intent")
                return callback.invoke(true)
            }
            val uri = binding.uri

            owner.intent = CustomTabsIntent.Builder(session)
                .setShowTitle(true)
                .build()
                .also { it.intent.data = uri }

            return callback.invoke(true)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            owner.reset()
        }
    }

    fun unbind() {
        val context = binding?.context
        if (connection !== null &&  context !== null) {
            // When the weakly held context is gone, the service is not unbound, but reset still
            // runs.
            context.unbindService(connection ?: return)
        }
        reset()
    }

    /**
     * The intent and the connection are left as they are, so an intent built earlier survives a
     * disconnect.
     */
    fun reset() {
        client = null
        session = null
        callback?.setState(CustomTabsConnectionState.DISCONNECTED)
        callback = null
        binding = null
    }
}

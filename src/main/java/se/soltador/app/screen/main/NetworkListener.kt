/*
 * Relays connectivity changes to the view model. Connecting sets the connection live event to
 * true, and disconnecting calls onNetworkDisconnected.
 */
package se.soltador.app.screen.main

import se.soltador.app.manager.connection.ConnectionMonitorListener

internal class NetworkListener(
    private val viewModel: MainViewModel,
) : ConnectionMonitorListener() {
    override fun onConnected() {
        viewModel.connectionLiveEvent.value = true
    }

    override fun onDisconnected() {
        viewModel.onNetworkDisconnected()
    }
}

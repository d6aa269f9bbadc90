/*
 * Declares the callbacks a connection monitor uses to report gaining or losing internet.
 */
package se.soltador.app.manager.connection

abstract class ConnectionMonitorListener {

    open fun onConnected() {}
    open fun onDisconnected() {}
}

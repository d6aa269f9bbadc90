/*
 * Lets callers start and stop connection monitoring, read the current state, and manage listeners.
 */
package se.soltador.app.manager.connection

interface ConnectionMonitorManager {

    fun register()
    fun unregister()
    fun isConnected(): Boolean
    fun addListener(listener: ConnectionMonitorListener)
    fun removeListener(listener: ConnectionMonitorListener)
}

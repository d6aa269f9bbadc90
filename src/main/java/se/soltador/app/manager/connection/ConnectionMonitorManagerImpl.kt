/*
 * Tracks whether the device's active network has internet capability and tells listeners when that
 * changes. register compares the live state with the cached connected flag, then subscribes a
 * NetworkCallback. onAvailable notifies at once if the flag says disconnected. onLost, and
 * register when connected, instead schedule a re-check on a background HandlerThread that reports
 * whatever state holds when it runs. The listener list is only touched inside coroutines launched
 * on Dispatchers.Main.immediate under a one-permit semaphore, while notifyListeners sets the flag
 * synchronously before delivery.
 */
package se.soltador.app.manager.connection

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import timber.log.Timber

class ConnectionMonitorManagerImpl(
    private val connectivityManager: ConnectivityManager,
    private val scope: CoroutineScope
) : ConnectionMonitorManager {

    /**
     * These three stay null until ensureHandlerThread first runs; until then the safe calls skip
     * every removeCallbacks and postDelayed.
     */
    private var handlerThread: HandlerThread? = null
    private var handler: Handler? = null
    private var connectionCheckTask: ConnectionListenersNotifier? = null

    /**
     * addListener refuses duplicates, so each listener is notified once per event.
     */
    private val listeners = ArrayList<ConnectionMonitorListener>()
    private val listenersLock = Semaphore(1)

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            Timber.d(network.toString())
            // A network is available again, so any pending delayed re-check is dropped; the flag
            // check means repeated onAvailable calls notify only once.
            connectionCheckTask?.let {
                handler?.removeCallbacks(it)
            }
            if (!connected) {
                notifyListeners(true)
            }
        }

        // Losses are not reported directly: each restarts a 3000 ms timer, so after Wi-Fi drops,
        // listeners hear onConnected if mobile data is already the active network when the check
        // runs.
        override fun onLost(network: Network) {
            Timber.d(network.toString())
            ensureHandlerThread()
            connectionCheckTask?.let {
                handler?.removeCallbacks(it)
                handler?.postDelayed(it, CONNECTION_CHECK_TASK_DELAY)
            }
        }
    }

    /**
     * Set from live state at construction; afterwards only notifyListeners changes it.
     */
    private var connected: Boolean = hasInternet()

    override fun register() {
        Timber.d("")
        // Catches changes that happened while no callback was registered.
        val currentlyConnected = hasInternet()
        if (currentlyConnected != connected) {
            if (currentlyConnected) {
                connectionCheckTask?.let {
                    handler?.removeCallbacks(it)
                }
                if (!connected) {
                    notifyListeners(true)
                }
            } else {
                notifyListeners(false)
            }
        }

        // Only networks with INTERNET capability trigger the callback.
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build(), networkCallback
        )
        // When already connected, a check 3000 ms later notifies listeners of the live state even
        // if it has not changed.
        if (currentlyConnected) {
            ensureHandlerThread()
            connectionCheckTask?.let {
                handler?.removeCallbacks(it)
                handler?.postDelayed(it, CONNECTION_CHECK_TASK_DELAY)
            }
        }
    }

    /**
     * Reads the cached flag, which notifyListeners updates before listeners are called.
     */
    override fun isConnected(): Boolean = connected

    override fun unregister() {
        try {
            Timber.d("")
            // The handler thread is kept, so a later register reuses it.
            connectionCheckTask?.let {
                handler?.removeCallbacks(it)
            }
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (e: IllegalArgumentException) {
            Timber.d(e.toString())
            // do nothing, ignore if there is no registered callback yet
        }
    }

    override fun removeListener(listener: ConnectionMonitorListener) {
        // Main.immediate runs at once when already on the main thread; the semaphore keeps removal
        // from overlapping a notification loop.
        scope.launch(Dispatchers.Main.immediate) {
            listenersLock.withPermit {
                if (listeners.contains(listener)) {
                    Timber.d(listener.toString())
                    listeners.remove(listener)
                }
            }
        }
    }

    override fun addListener(listener: ConnectionMonitorListener) {
        scope.launch(Dispatchers.Main.immediate) {
            listenersLock.withPermit {
                if (!listeners.contains(listener)) {
                    Timber.d(listener.toString())
                    listeners.add(listener)
                }
            }
        }
    }

    private inner class ConnectionListenersNotifier : Runnable {
        override fun run() {
            // Reports the network state as it stands when the task runs, not when it was posted.
            val currentlyConnected = hasInternet()
            Timber.d("connected = $currentlyConnected")
            notifyListeners(currentlyConnected)
        }
    }

    private fun ensureHandlerThread() {
        if (handlerThread != null) return

        // Started first, because a HandlerThread's looper is null until the thread is alive.
        handlerThread = HandlerThread(CONNECTION_MONITOR_THREAD_NAME).apply {
            start()
            looper?.let {
                handler = Handler(it)
            }
        }
        connectionCheckTask = ConnectionListenersNotifier()
    }

    /**
     * Looks only at the default active network; returns false when there is none or it lacks
     * INTERNET.
     */
    fun hasInternet(): Boolean {
        val networkInfo: NetworkCapabilities? = connectivityManager.activeNetwork?.let { activeNetwork ->
            connectivityManager.getNetworkCapabilities(activeNetwork)
        }

        return (networkInfo?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true).also {
            Timber.d("hasInternet = $it")
        }
    }

    fun notifyListeners(connected: Boolean) {
        // Listeners run while the permit is held, so one calling addListener or removeListener
        // suspends until the loop ends instead of changing the list mid-iteration.
        this.connected = connected
        scope.launch(Dispatchers.Main.immediate) {
            listenersLock.withPermit {
                if (listeners.isNotEmpty()) {
                    listeners.also {
                        Timber.d("Notify ${it.size} listeners")
                    }.forEach {
                        if (connected) it.onConnected()
                        else it.onDisconnected()
                    }
                }
            }
        }
    }

    companion object {
        private const val CONNECTION_CHECK_TASK_DELAY = 3_000L
        private const val CONNECTION_MONITOR_THREAD_NAME = "CONNECTION_MONITOR_THREAD_NAME"

        /**
         * Set by getInstance on its first call; later calls return it and ignore their arguments.
         */
        var instance: ConnectionMonitorManagerImpl? = null


        /**

         * The shared instance, created with these arguments on the first call.

         */

        fun getInstance(connectivityManager: ConnectivityManager, scope: CoroutineScope): ConnectionMonitorManagerImpl =

            instance ?: ConnectionMonitorManagerImpl(connectivityManager, scope).also { instance = it }
    }
}

package se.soltador.app.manager.connection;


import timber.log.Timber;

/**
 * Marks the connection as lost and notifies the listeners on the main thread when there is no internet.
 */
public final class ConnectionListenersNotifier implements Runnable {
    public final ConnectionMonitorManagerImpl manager;

    public ConnectionListenersNotifier(ConnectionMonitorManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        // The connection state is checked again when this runs, so a loss already reversed by then
        // changes nothing and notifies no one.
        ConnectionMonitorManagerImpl.Companion companion = ConnectionMonitorManagerImpl.Companion;
        Timber.Forest forest = Timber.Forest;
        forest.getClass();
        ConnectionMonitorManagerImpl connectionMonitorManagerImpl = this.manager;
        if (!connectionMonitorManagerImpl.hasInternet()) {
            forest.getClass();
            // notifyListeners clears the flag before its launch, so listeners and any reader of
            // connected agree once the main-thread notification runs.
            connectionMonitorManagerImpl.notifyListeners(false);
        }
    }
}

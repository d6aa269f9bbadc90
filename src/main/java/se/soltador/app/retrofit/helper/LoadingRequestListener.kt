package se.soltador.app.retrofit.helper

/**
 * Listener notified when loading requests start and stop.
 */
interface LoadingRequestListener {
    /**
     * A loading request has started.
     */
    fun onLoadingStarted()

    /**
     * A loading request has stopped.
     */
    fun onLoadingStopped()
}

/*
 * Delays the stop notice of a loading indicator by 250 ms on a main-thread Handler, so a
 * showLoading call within that window cancels the stop and reports a start instead;
 * cancelCallbacks ends all delayed work.
 */
package se.soltador.app.retrofit.helper

import android.os.Handler
import android.os.Looper
import java.time.Instant
import timber.log.Timber

class LoadingRequestHelper(private val listener: LoadingRequestListener) {
    companion object {

        /**
         * Shows the loading indicator.
         */
        fun showLoading(helper: LoadingRequestHelper) {
            with(helper) {
                val now = Instant.now().toEpochMilli()
                Timber.d("Show loading at $now")
                isLoading = true

                if (hasShownLoading) {
                    // Example: 100 ms since startTimeMillis reposts showRunnable after 150 ms and
                    // skips the start notice for now.
                    val elapsedMillis = Instant.now().toEpochMilli() - startTimeMillis
                    if (elapsedMillis < 250L) {
                        // Keep the indicator visible for at least 250 ms
                        val millisLeft = 250L - elapsedMillis
                        showRunnable?.let { handler?.postDelayed(it, millisLeft) }
                        return
                    }
                }

                // Removing the pending stop first means a hide followed by a show within 250 ms
                // never reaches onLoadingStopped.
                hideRunnable?.let { handler?.removeCallbacks(it) }
                listener.onLoadingStarted()
            }
        }

        /**
         * Hides the loading indicator.
         */
        fun hideLoading(helper: LoadingRequestHelper) {
            with(helper) {
                Timber.d("Hide loading")
                val now = Instant.now().toEpochMilli()
                isLoading = false

                // Unlike showLoading, this notifies only through the Handler, so after
                // cancelCallbacks it never reaches onLoadingStopped.
                hideRunnable?.let { handler?.postDelayed(it, 250L) }
            }
        }
    }

    var isLoading = false
    private var hasShownLoading = false
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var startTimeMillis = -1L
    private var hideRunnable: Runnable? = Runnable { listener.onLoadingStopped() }
    /**
     * Reruns the whole showLoading check when the delayed post fires.
     */
    private var showRunnable: Runnable? = Runnable { showLoading(this) }

    fun cancelCallbacks() {
        Timber.d("Cancel loading callbacks")
        hideRunnable?.let { handler?.removeCallbacks(it) }
        showRunnable?.let { handler?.removeCallbacks(it) }
        hideRunnable = null
        showRunnable = null
        handler = null
    }
}

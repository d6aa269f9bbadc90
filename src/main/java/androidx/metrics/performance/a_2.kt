/*
 * Attaches or detaches the frame-metrics delegate m of a JankStatsApi24Impl on its window h, so
 * that several delegates on one window share one DelegatingFrameMetricsListener kept as a
 * decor-view tag. Enabling either creates, tags and registers that listener, or adds m to the
 * tagged listener's list under its lock. Disabling removes m and unregisters the listener once its
 * list is empty. After enabling, j is set to System.nanoTime(); after disabling, it is set to 0.
 */
package androidx.metrics.performance

import android.os.Handler
import android.os.HandlerThread
import android.view.Window

/**
 * Registers the frame metrics listener of [b] on its window when [a] is true,
 * and unregisters it otherwise.
 */
class a_2(
    @JvmField val a: Boolean,
    @JvmField val b: JankStatsApi24Impl
) : Runnable {
    override fun run() {
        val impl = b
        if (a) {
            // A nonzero j makes a repeated enable do nothing until a disable resets it to 0.
            if (impl.j == 0L) {
                val window = impl.h
                val delegate = impl.m
                // Without hardware acceleration nothing is registered and j stays 0, so the next
                // enable tries again.
                if (window.decorView.isHardwareAccelerated) {
                    val existing = window.decorView
                        .getTag(se.soltador.app.prod.R.id.metricsDelegator) as DelegatingFrameMetricsListener?
                    if (existing == null) {
                        val listener = DelegatingFrameMetricsListener(
                            arrayListOf<Window.OnFrameMetricsAvailableListener>(delegate)
                        )
                        // The handler thread is created once and shared by all listeners
                        if (DelegatingFrameMetricsListener.c == null) {
                            val thread = HandlerThread("FrameMetricsAggregator")
                            thread.start()
                            DelegatingFrameMetricsListener.c = Handler(thread.looper)
                        }
                        window.decorView.setTag(se.soltador.app.prod.R.id.metricsDelegator, listener)
                        window.addOnFrameMetricsAvailableListener(listener, DelegatingFrameMetricsListener.c)
                    } else {
                        synchronized(existing) {
                            existing.a.add(delegate)
                        }
                    }
                    impl.j = System.nanoTime()
                }
            }
            return
        }
        val window = impl.h
        val delegate = impl.m
        val existing = window.decorView
            .getTag(se.soltador.app.prod.R.id.metricsDelegator) as DelegatingFrameMetricsListener?
        if (existing != null) {
            synchronized(existing) {
                existing.a.remove(delegate)
            }
            // While other delegates remain in the list, the shared listener stays registered; once
            // the tag is cleared, the next enable builds a new listener.
            if (existing.a.isEmpty()) {
                try {
                    window.removeOnFrameMetricsAvailableListener(existing)
                } catch (e: IllegalArgumentException) {
                    // The listener was not registered on this window
                }
                window.decorView.setTag(se.soltador.app.prod.R.id.metricsDelegator, null)
            }
        }
        impl.j = 0L
    }
}

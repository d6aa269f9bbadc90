package androidx.metrics.performance

import android.view.FrameMetrics
import android.view.Window

/**
 * Forwards the metrics of each frame, via [a], to the [b] JankStats instance.
 */
class b(
    @JvmField val a: JankStatsApi24Impl,
    @JvmField val b: JankStats
) : Window.OnFrameMetricsAvailableListener {
    override fun onFrameMetricsAvailable(
        window: Window?,
        frameMetrics: FrameMetrics?,
        dropCountSinceLastInvocation: Int
    ) {
        val impl = a
        // The start is raised to at least k, so no frame is reported as starting before k.
        val frameStartNanos = Math.max(impl.c(frameMetrics!!), impl.k)
        // Frames that started before listening began, or that were already reported, are skipped
        if (frameStartNanos >= impl.j && frameStartNanos != impl.i) {
            val duration = impl.a(frameMetrics)
            val jankStats = b
            val frameData = impl.b(frameStartNanos, (duration * jankStats.d).toLong(), frameMetrics)
            jankStats.a.e(frameData)
            // Remembering this start lets a second report for the same frame be skipped.
            impl.i = frameStartNanos
        }
    }
}

package io.customer.sdk.queue

/**
 * Suspend block that runs the queue.
 */
internal class QueueImplRunAsync(private val queue: QueueImpl) {
    /**
     * Suspends until queue.run() returns.
     */
    suspend operator fun invoke() {
        queue.run()
    }
}

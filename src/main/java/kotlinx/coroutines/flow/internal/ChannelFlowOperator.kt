package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.ThreadContextKt

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Channel flow that collects the upstream flow [d], without a channel where the context allows it.
 */
public abstract class ChannelFlowOperator<S, T>(
    @JvmField public val d: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // Collects the upstream flow into the given collector.
    public abstract suspend fun l(collector: FlowCollector<T>)

    final override suspend fun d(collector: FlowCollector<T>) {
        // Fast path when no buffer is requested
        if (b_3 == -3) {
            val collectContext = coroutineContext
            // The fold is false for an empty `a` and true once any element is a
            // CopyableThreadContextElement. Only then is the merge delegated to
            // CoroutineContextKt.a; otherwise plain `+` applies, where elements of `a` replace
            // same-keyed ones in collectContext.
            val newContext = if (!a.fold(false) { result, element -> result || element is CopyableThreadContextElement<*> }) {
                collectContext + a
            } else {
                CoroutineContextKt.a(collectContext, a, false)
            }
            if (newContext == collectContext) {
                // no changes to the context - just call upstream collect
                l(collector)
                return
            } else if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // same dispatcher: collect in the new context without dispatching
                val targetCollector = if (collector is SendingCollector || collector is NopCollector) {
                    collector
                } else {
                    UndispatchedContextCollector(collector, collectContext)
                }
                ChannelFlowKt.a(newContext, targetCollector, ThreadContextKt.b(newContext)) {
                    l(it)
                }
                return
            }
        }
        // Reached when the -3 check fails or the dispatcher would change.
        super.d(collector)
    }

    final override suspend fun h(scope: ProducerScope<T>) =
        l(SendingCollector(scope))

    /**
     * Prints the upstream first, as "<upstream> -> <channel flow description>".
     */
    final override fun toString(): String = "$d -> ${super.toString()}"
}

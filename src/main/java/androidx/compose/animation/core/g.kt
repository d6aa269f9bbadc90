/*
 * Runs one animation step for the frame it is called with. It builds an AnimationScope from the
 * start value b and vector d, advances it through SuspendAnimationKt.i, and publishes the scope in
 * the shared Ref a.
 */
package androidx.compose.animation.core

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class g(
    @JvmField val a: Ref.ObjectRef<Any?>,
    @JvmField val b: Any?,
    @JvmField val c: Animation<Any?, AnimationVector>,
    @JvmField val d: AnimationVector,
    @JvmField val e: AnimationState<Any?, AnimationVector>,
    @JvmField val f: Float,
    @JvmField val g: Function1<Any?, Unit>?
) : Function1<Long, Unit> {
    override fun invoke(frameTime: Long) {
        val animation = c
        val typeConverter = animation.e()
        val endValue = animation.g()
        val animationState = e
        // frameTime fills both time arguments of the new scope.
        val scope = AnimationScope(b, typeConverter, d, frameTime, endValue, frameTime, h(1, animationState))
        SuspendAnimationKt.i(scope, frameTime, f, animation, animationState, g)
        // The scope is stored only after the step has run, so a reader of a sees it once this call
        // returns.
        a.element = scope
    }
}

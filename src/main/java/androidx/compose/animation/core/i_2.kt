/*
 * Advances an animation by one frame, reusing an AnimationScope that is already stored in a shared
 * Ref instead of building a new one.
 */
package androidx.compose.animation.core

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Runs the animation held in [a] for the given frame time.
 */
class i_2(
    @JvmField val a: Ref.ObjectRef<Any?>,
    @JvmField val b: Float,
    @JvmField val c: Animation<Any?, AnimationVector>,
    @JvmField val d: AnimationState<Any?, AnimationVector>,
    @JvmField val e: Function1<Any?, Unit>?
) : Function1<Long, Unit> {

    override fun invoke(frameTime: Long) {
        // a.element must already hold a scope; if it is null, the !! throws a
        // NullPointerException.
        val scope = a.element!!
        SuspendAnimationKt.i(scope as AnimationScope<Any?, AnimationVector>, frameTime, b, c, d, e)
    }
}

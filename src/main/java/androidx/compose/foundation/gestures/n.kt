/*
 * Implements three one-argument callbacks in one class, and a selects the case. Case 0 steps an
 * UpdatableAnimationState once per frame and passes the change to a callback. Case 1 drives a
 * lazy-layout scroll toward the float target b and stops the animation when the target is reached
 * or scrolling falls short. The else case turns a layout height into a Dp value stored in a
 * MutableState.
 */
package androidx.compose.foundation.gestures

import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayoutScrollScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong

/**
 * Function selected by [a]; [b] is the captured float, [c] and [d] the other captured values.
 */
class n(
    @JvmField val c: Any?,
    @JvmField val b: Float,
    @JvmField val d: Any?,
    @JvmField val a: Int
) : (Any?) -> Any? {

    /**
     * Selects case 1 and stores the ref in c, the target in b and the scope in d.
     */
    constructor(target: Float, ref: Ref.FloatRef, scope: LazyLayoutScrollScope) : this(ref, target, scope, 1)

    override fun invoke(p1: Any?): Any? {
        when (a) {
            0 -> {
                val updated = c as UpdatableAnimationState
                val lambda = d as (Any?) -> Any?
                val frameTimeNanos = p1 as Long

                // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame becomes
                // the start time and its play time is 0.
                if (updated.b == Long.MIN_VALUE) {
                    updated.b = frameTimeNanos
                }

                val velocity = AnimationVector1D(updated.e)
                // A zero b takes the play time from updated.a.c. Otherwise the elapsed nanoseconds
                // are divided by b and rounded; for example, 16,000,000 ns with b equal to 2 gives
                // 8,000,000.
                val playTime = if (b == 0.0f) {
                    updated.a.c(AnimationVector1D(updated.e), UpdatableAnimationState.g, updated.c)
                } else {
                    ((frameTimeNanos - updated.b) / b).roundToLong()
                }
                val spec: VectorizedAnimationSpec<AnimationVector1D> = updated.a
                val target = UpdatableAnimationState.g
                val valueFromNanos = spec.g(playTime, velocity, target, updated.c).a
                updated.c = updated.a.f(playTime, velocity, target, updated.c)
                // Storing this frame's time makes the next frame measure only the time since this
                // one, and c now holds the velocity for that step.
                updated.b = frameTimeNanos

                // The change is the old e minus the new value, so the callback gets the amount
                // moved this frame, not the position.
                val delta = updated.e - valueFromNanos
                updated.e = valueFromNanos
                lambda.invoke(delta)
                return Unit
            }

            1 -> {
                val ref = c as Ref.FloatRef
                val scope: ScrollScope = d as LazyLayoutScrollScope
                val animationScope = p1 as AnimationScope<*, *>

                // Current animated value, clamped to the target in the direction of travel
                var target = 0.0f
                // The animated value is clamped so it never passes b. For example, with b 100 and
                // an animated value of 120, target becomes 100. When b is 0, target stays 0.
                if (b > 0.0f) {
                    target = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                    if (target > b) {
                        target = b
                    }
                } else if (b < 0.0f) {
                    target = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                    if (target < b) {
                        target = b
                    }
                }
                val actual = target - ref.element
                // animationScope.a() is called when the scope does not consume the full step or
                // when clamping changed the value, that is, once the target is reached.
                if (actual != scope.d(actual) ||
                    target != ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                ) {
                    animationScope.a()
                }
                // The ref grows by the full step even when the scope consumed less.
                ref.element += actual
                return Unit
            }

            else -> {
                val density = c as Density
                val state = d as MutableState<Any?>
                val coordinates = p1 as LayoutCoordinates
                // The lower 32 bits of coordinates.a() go through density.z1, and b is subtracted;
                // the result is stored as Dp.
                val height = density.z1((coordinates.a() and 0xffffffffL).toInt()) - b
                state.value = Dp(height)
                return Unit
            }
        }
    }
}

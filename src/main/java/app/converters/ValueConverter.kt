/*
 * Adapts one single-argument function type to many unrelated conversions, with the kind number
 * given at construction choosing the behaviour for the life of the instance. Most kinds cast the
 * argument to an expected type and turn a geometry or unit value into an animation vector, or the
 * reverse. Other kinds return constants, read the night mode, find the hosting activity, run a
 * callback, draw content or forward a drag and drop event. An argument of the wrong type for the
 * chosen kind fails in the cast with a ClassCastException.
 */
package app.converters

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.draganddrop.DragAndDropTargetNode
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToLong
import se.soltador.app.common.model.Service

class ValueConverter(val kind: Int) : (Any?) -> Any? {

    /**
     * Any kind outside 0 to 28 throws NullPointerException.
     */
    override fun invoke(o: Any?) = when(kind) {
        0 -> (o as Service).id
        1 -> false
        2 -> true
        // night bits of the UI mode
        3 -> ((o as Resources).configuration.uiMode and 0x30) == 32
        4 -> {
            // walks the context wrappers down to the hosting activity
            var context: Context? = with(o as CompositionLocalAccessorScope) { LocalContext.currentValue }
            var activity: Activity? = null
            // Activity is itself a ContextWrapper, so it is checked inside the loop. A context
            // that is not a wrapper, including null, ends the loop, and the result then stays
            // null.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }
            activity
        }
        5 -> Unit
        6 -> {
            // re-reads the total duration and re-syncs a running seek animation when it changed
            val state = o as SeekableTransitionState<*>
            // The value is captured before the observed read so that a change made during
            // observeReads can be detected below.
            val previousDuration = state.f
            (TransitionKt.b as Lazy<SnapshotStateObserver>).value.observeReads(
                state,
                TransitionKt.a as (SeekableTransitionState<*>) -> Unit,
                state.g
            )
            val newDuration = state.f
            if (previousDuration != newDuration) {
                val animation = state.n
                if (animation != null) {
                    if (animation.a > newDuration) {
                        state.l()
                    } else {
                        animation.g = newDuration
                        if (animation.b == null) {
                            // For example, if e.a(0) returns 0.25 and f is 400, h becomes 300.
                            animation.h = ((1.0 - animation.e.a(0)) * state.f).roundToLong()
                        }
                    }
                } else if (newDuration != 0L) {
                    state.o()
                }
            }
            Unit
        }
        7 -> {
            (o as () -> Any?).invoke()
            Unit
        }
        8 -> AnimationVector1D(o as Float)
        9 -> AnimationVector1D((o as Int).toFloat())
        // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        10 -> (o as AnimationVector1D).value.toInt()
        11 -> AnimationVector1D((o as Dp).value)
        12 -> Dp((o as AnimationVector1D).value)
        13 -> (o as DpOffset).let { AnimationVector2D(it.x.value, it.y.value) }
        14 -> (o as AnimationVector2D).let { DpOffset(Dp(it.v1), Dp(it.v2)) }
        15 -> (o as Size).let { AnimationVector2D(it.width, it.height) }
        16 -> (o as AnimationVector2D).let { Size(it.v1, it.v2) }
        17 -> (o as Offset).let { AnimationVector2D(it.x, it.y) }
        18 -> (o as AnimationVector2D).let { Offset(it.v1, it.v2) }
        19 -> (o as IntOffset).let { AnimationVector2D(it.x.toFloat(), it.y.toFloat()) }
        // Math.round rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
        20 -> (o as AnimationVector2D).let { IntOffset(Math.round(it.v1), Math.round(it.v2)) }
        21 -> (o as IntSize).let { AnimationVector2D(it.width.toFloat(), it.height.toFloat()) }
        // Negative components are clamped, so -3.4 rounds to -3 and is stored as 0.
        22 -> (o as AnimationVector2D).let { IntSize(Math.round(it.v1).coerceAtLeast(0), Math.round(it.v2).coerceAtLeast(0)) }
        23 -> (o as Rect).let { AnimationVector4D(it.left, it.top, it.right, it.bottom) }
        24 -> (o as AnimationVector4D).let { Rect(it.v1, it.v2, it.v3, it.v4) }
        25 -> (o as AnimationVector1D).value
        26 -> true
        // Draws the content beneath without adding anything, and returns Unit.
        27 -> (o as ContentDrawScope).drawContent()
        // asks the drop target node whether a drag and drop session should start
        28 -> node!!.shouldStartDragAndDrop(o as DragAndDropEvent)
        else -> throw NullPointerException()
    }

    /**
     * Set only by the secondary constructor, which also fixes kind at 28. An instance built with
     * the primary constructor and kind 28 keeps this null, and the !! then throws.
     */
    private var node: DragAndDropTargetNode? = null

    constructor(node: DragAndDropTargetNode) : this(28) {
        this.node = node
    }

}

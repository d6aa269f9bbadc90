/*
 * Accumulates consumed scroll into the reference b as a two-argument callback, and a picks the
 * case. Case 0 works on floats through a ScrollScope, case 1 on Offsets through a Scroll2DScope,
 * and the else case through a NestedScrollScope. Only the first argument is used.
 */
package androidx.compose.foundation.gestures

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Two-argument function selected by [a]; each case accumulates the consumed scroll in the reference [b].
 */
class k(
    @JvmField val b: Serializable,
    @JvmField val c: Any?,
    @JvmField val a: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (a) {
            0 -> {
                val ref = b as Ref.FloatRef
                val scope = c as ScrollScope
                val value = p1 as Float
                val previous = ref.element
                // Only the part not yet consumed is offered, and the result is added back. For
                // example, with previous 30 and value 50, d(20) returning 15 leaves 45 in the ref.
                ref.element = scope.d(value - previous) + previous
            }

            1 -> {
                val ref = b as Ref.LongRef
                val scope = c as Scroll2DScope
                val offset = p1 as Offset
                val previous = ref.element
                // The Offset case combines the new offset with the stored total through Offset.i,
                // passes that to the scope, and merges the result into the total with Offset.j.
                ref.element = Offset.j(previous, scope.a(Offset.i(offset.a, previous)))
            }

            else -> {
                val ref = b as Ref.LongRef
                val scope = c as NestedScrollScope
                val offset = p1 as Offset
                val available = Offset.i(offset.a, ref.element)
                // The nested case dispatches through source b and merges the consumed Offset into
                // the stored total the same way.
                val consumed = scope.b(NestedScrollSource.b, available)
                ref.element = Offset.j(ref.element, consumed)
            }
        }
        return Unit
    }
}

/*
 * Takes one pending mouse-wheel entry, if there is one, and adds it to the shared running delta in
 * b. It then dispatches that sum through d and records the consumed amount and a flag in c and e.
 */
package androidx.compose.foundation.gestures

import kotlin.jvm.internal.Ref

class j(
    @JvmField val a: MouseWheelScrollingLogic,
    @JvmField val b: Ref.ObjectRef<Any?>,
    @JvmField val c: Ref.FloatRef,
    @JvmField val d: ScrollingLogic,
    @JvmField val e: Ref.BooleanRef
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val value = p1 as Float
        val mouseWheelLogic = a
        val nextEntry = MouseWheelScrollingLogic.d(mouseWheelLogic.e)
        if (nextEntry != null) {
            mouseWheelLogic.e(nextEntry)
            val sum = (b.element as MouseWheelScrollingLogic.MouseWheelScrollDelta).a(nextEntry)
            b.element = sum
            val consumedFloat = d.i(d.g(sum.a))
            c.element = consumedFloat
            // e is set from the negation of MouseWheelScrollableKt.a applied to the consumed
            // amount minus the value passed in.
            e.element = !MouseWheelScrollableKt.a(consumedFloat - value)
        }
        // Returns false when no entry was waiting, and in that case b, c and e are left untouched.
        return nextEntry != null
    }
}

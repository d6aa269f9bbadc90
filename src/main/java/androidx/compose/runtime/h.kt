/*
 * Wraps five one-argument actions on target, chosen by kind; kind 0 returns a Boolean comparison,
 * kind 1 returns whatever c gives, and the other kinds return Unit.
 */
package androidx.compose.runtime

import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.StateObjectImpl
import kotlin.Result
import kotlinx.coroutines.ExceptionsKt
import app.dispatch.DispatchLambda

class h(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
	override fun invoke(p1: Any?): Any? = when(kind) {
		0 -> {
			(p1 as NestedMovableContent).b == target
		}
		1 -> {
			(target as MovableContentState).a.c((p1 as MovableContentStateReference).e)
		}
		2 -> {
			(target as ControlledComposition).a(p1)
			Unit
		}
		3 -> {
			val t = target as Recomposer
			val cause = p1 as Throwable
			val exception = ExceptionsKt.a("Recomposer effect job completed", cause)
			// Under lock b, a set c moves state to ShuttingDown and yields q only when r is true;
			// otherwise d keeps the exception and state becomes ShutDown. Resuming happens after
			// the lock.
			val continuation = synchronized(t.b) {
				val globalFailure = t.c
				if (globalFailure != null) {
					t.u.value = Recomposer.State.ShuttingDown
					val cont = if (t.r) {
						t.q
					} else {
						globalFailure.a(exception)
						null
					}
					t.q = null
					globalFailure.s(DispatchLambda(3, t, cause))
					cont
				} else {
					t.d = exception
					t.u.value = Recomposer.State.ShutDown

					null
				}
			}
			continuation?.resumeWith(Result.success(Unit))
			Unit
		}
		else -> {
			@Suppress("UNCHECKED_CAST")
			val set = target as MutableScatterSet<Any?>
			// StateObjectImpl values get C(4) before d is called on the set.
			if (p1 is StateObjectImpl) {
				p1.C(4)
			}
			set.d(p1)
			Unit
		}
	}
}

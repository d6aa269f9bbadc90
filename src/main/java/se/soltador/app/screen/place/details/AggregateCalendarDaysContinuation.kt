/*
 * A continuation for model.aggregateCalendarDaysTabContent. Each resume stores the Result in
 * result, then calls that method again with itself as completion and returns its value to
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.soltador.app.screen.place.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AggregateCalendarDaysContinuation(
    val model: PlaceViewModel,
    completion: Continuation<*>?
) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return model.aggregateCalendarDaysTabContent(null, false, null, null, false, this)
    }
}

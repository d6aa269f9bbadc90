/*
 * A continuation for model.aggregateServiceCategoriesTabContents. Each resume stores the Result in
 * result and calls the method again with itself as completion. Unless that call suspends, its
 * return value resumes completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.soltador.app.screen.place.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class AggregateServiceCategoriesContinuation(
    val model: PlaceViewModel,
    completion: Continuation<*>?
) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return model.aggregateServiceCategoriesTabContents(null, null, false, null, null, false, this)
    }
}

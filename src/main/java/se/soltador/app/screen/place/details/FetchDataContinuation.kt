/*
 * A continuation for model.fetchData. Each resume saves the Result in result, then calls fetchData
 * again with id 0, both flags false and itself as completion. The return value goes back to
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.soltador.app.screen.place.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchDataContinuation(val model: PlaceViewModel, completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return model.fetchData(
            id = 0,
            isSistaMinuten = false,
            ignoreCurrentState = false,
            completion = this
        )
    }
}

/*
 * A continuation for model.removeFavorite. Each resume stores the Result in result and calls
 * removeFavorite(0, this) again, handing its return value to ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.soltador.app.screen.place.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RemoveFavoriteContinuation(val model: PlaceViewModel, completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        return model.removeFavorite(0, this)
    }
}

/*
 * A continuation for model.fetchSearchResults. Each resume saves the Result in result, then calls
 * fetchSearchResults again with itself as the last argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.soltador.app.screen.place.details

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchSearchResultsContinuation(val model: PlaceViewModel, completion: Continuation<*>?) :
    ContinuationImpl(completion as Continuation<Any?>?) {
    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is assigned before the call, so it already holds the resumed value while
        // fetchSearchResults runs.
        this.result = result
        return model.fetchSearchResults(
            placeId = 0,
            query = null,
            language = null,
            orgnr = null,
            location = null,
            isSistaMinuten = null,
            setAsTopResult = false,
            this
        )
    }
}

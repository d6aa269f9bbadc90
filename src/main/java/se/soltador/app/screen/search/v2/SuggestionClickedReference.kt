/*
 * Callable bound to an AutocompleteKeywordViewModel that passes a clicked suggestion's text to
 * onSuggestionClicked, typed with a Unit result.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SuggestionClickedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<String, Unit>, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke(p1: String) {
        (receiver as AutocompleteKeywordViewModel).onSuggestionClicked(p1)
    }
}

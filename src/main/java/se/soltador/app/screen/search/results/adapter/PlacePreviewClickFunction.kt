/*
 * Wraps the view model as a String-to-Unit function that hands each string to its
 * filtersChangedEvent through k.
 */
package se.soltador.app.screen.search.results.adapter

import kotlin.jvm.internal.FunctionReferenceImpl

import se.soltador.app.screen.search.results.SearchResultsViewModel

internal class PlacePreviewClickFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (String) -> Unit {
    /**
     * A receiver of any other type makes this cast throw ClassCastException.
     */
    override fun invoke(p1: String) { (this.receiver as SearchResultsViewModel).filtersChangedEvent.k(p1) }
}

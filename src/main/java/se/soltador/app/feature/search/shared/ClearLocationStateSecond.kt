/*
 * Bound callable that sets the view model's hasSelectedUserLocation to false and leaves the rest
 * of its state unchanged.
 */
package se.soltador.app.feature.search.shared

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClearLocationStateSecond(
    arity: Int,
    p1: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int,
) :
    FunctionReferenceImpl(arity, p1, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        (this.receiver as SearchAutocompleteLocationViewModel).also {
            it.updateState(
                it.state.copy(
                    hasSelectedUserLocation = false
                )
            )
        }
    }
}

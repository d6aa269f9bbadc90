/*
 * Callable bound to a view model that, when invoked, clears its selected-user-location flag.
 */
package se.soltador.app.feature.search.shared

import kotlin.jvm.internal.FunctionReferenceImpl

private class ClearLocationState(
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

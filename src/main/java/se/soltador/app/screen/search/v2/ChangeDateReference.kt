/*
 * Callable bound to an AutocompleteKeywordViewModel that requests the change-date navigation by
 * storing it as the pending userDrivenNavigation.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangeDateReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : () -> Unit, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke() {
        // The receiver must be an AutocompleteKeywordViewModel, or this cast throws
        // ClassCastException.
        val viewModel = receiver as AutocompleteKeywordViewModel
        viewModel.updateUiState(
            viewModel.uiState.copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.ChangeDate
            )
        )
    }
}

/*
 * Single-argument callable bound to an AutocompleteKeywordViewModel. It passes each text-field
 * edit, as a TextFieldValue holding the text and selection, to the model's onSearchTermChanged.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.ui.text.input.TextFieldValue

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SearchTermChangedReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : Function1<TextFieldValue, Unit>, FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    override fun invoke(p1: TextFieldValue) {
        (receiver as AutocompleteKeywordViewModel).onSearchTermChanged(p1)
    }
}

/*
 * Single-argument function that ignores its input and always returns null.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.Lambda

object AutocompleteKeywordNullLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}

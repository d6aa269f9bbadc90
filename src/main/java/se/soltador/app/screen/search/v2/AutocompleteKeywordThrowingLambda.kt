/*
 * Int-argument function that throws a NullPointerException on every call, whatever index it gets.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.Lambda

class AutocompleteKeywordThrowingLambda
    protected constructor() : Lambda<Nothing>(1), (Int) -> Nothing {
    override fun invoke(index: Int): Nothing {
        throw NullPointerException()
    }

}

/*
 * Int-argument function that throws a NullPointerException on every call, regardless of the index.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.Lambda

class ThrowingItemLambda
    protected constructor() : Lambda<Nothing>(1), (Int) -> Nothing {
    
    override fun invoke(p1: Int): Nothing {
        throw NullPointerException()
    }

}

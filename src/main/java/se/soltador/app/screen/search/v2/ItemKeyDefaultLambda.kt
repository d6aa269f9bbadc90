/*
 * Single-argument key function that ignores its item and always returns null.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.Lambda

object ItemKeyDefaultLambda : Lambda<Any?>(1), (Any?) -> Any? {
    
    override fun invoke(p1: Any?): Nothing? = null
}

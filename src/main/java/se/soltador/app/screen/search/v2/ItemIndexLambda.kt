/*
 * Maps a list index to a key by passing the item at that index to the key lambda. With
 * ItemKeyDefaultLambda as the key lambda, the result is always null.
 */
package se.soltador.app.screen.search.v2

import kotlin.jvm.internal.Lambda

class ItemIndexLambda(private val keyLambda: ItemKeyDefaultLambda, private val items: List<Any?>) : Lambda<Any?>(1), (Int) -> Any? {
    /**
     * An index outside the list throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = keyLambda(items[index])
}

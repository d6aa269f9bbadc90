/*
 * Gives every card row a null content type. Reading items[index] throws for an index outside the
 * list.
 */
package se.soltador.app.screen.cards.v3.overview

import se.soltador.app.screen.cards.cardonfile.model.CreditCard

class ItemsIndexedDefaultContentType(private val items: List<CreditCard>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

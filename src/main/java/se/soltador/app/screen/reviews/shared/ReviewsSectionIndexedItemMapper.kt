/*
 * Turns a list index into a value by applying itemContent to the item at that index, so an index
 * outside items throws.
 */
package se.soltador.app.screen.reviews.shared

class ReviewsSectionIndexedItemMapper(
    val items: List<Any?>,
    val itemContent: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return itemContent(items[p1])
    }
}

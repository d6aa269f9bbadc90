/*
 * Maps every row index to the same content type string after reading the item at that index.
 */
package se.soltador.app.screen.place.details

import se.soltador.app.common.model.ServiceOrBundle

class SearchRelatedContentType(private val items: List<ServiceOrBundle>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return "search-results"
    }
}

package se.soltador.app.screen.place.details

import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.app.screen.bookings.mybookings.bookings.ComposeLambdaDispatcher

// Key of each row, taken from the given key function.
class SearchRelatedKey(
    private val content: ComposeLambdaDispatcher,
    private val items: List<ServiceOrBundle>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = content(index, items[index])
}

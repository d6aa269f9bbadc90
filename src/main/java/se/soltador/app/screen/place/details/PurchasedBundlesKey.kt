package se.soltador.app.screen.place.details

import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.bookings.mybookings.bookings.ComposeLambdaDispatcher

// Key of each row, taken from the given key function.
class PurchasedBundlesKey(
    private val content: ComposeLambdaDispatcher,
    private val items: List<UserPlaceBundle>,
) : (Int) -> Any {
    /**
     * Both the index and its bundle go to content, so index must be inside items.
     */
    override fun invoke(index: Int): Any = content(index, items[index])
}

/*
 * Fills a LazyListScope by adding, for each index of primaryItems, an item whose content is a
 * BundleListItemContent built from both lists, that index and the shared itemContent callback.
 */
package se.soltador.app.screen.booking.timepicker

import androidx.compose.foundation.lazy.LazyListScope
import se.soltador.app.screen.account.myaccount.bundles.v3.BundleListItemContent

// LazyColumn content: one item per entry of primaryItems
class LazyColumnItemsBuilder(
    private val primaryItems: List<*>,
    private val secondaryItems: List<*>,
    private val itemContent: (Any?) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(p1: LazyListScope) {
        // Only primaryItems sets the count; secondaryItems is passed along unchanged, and an empty
        // primaryItems adds no items.
        for (index in 0 until primaryItems.size) {
            p1.item(
                content = BundleListItemContent(secondaryItems, primaryItems, index, itemContent),
            )
        }
    }
}

/*
 * Draws one search result, either a service or a bundle, as a padded lazy list row and hands the
 * item, query and click callbacks to ServiceOrBundleContent. The row index sets the vertical
 * padding: the first row gets large top padding and the row at the last index of allResults gets
 * large bottom padding, which widens the margins at both ends of the list.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.common.model.ServiceOrBundle
import se.soltador.design.theme.BokaTheme

class SearchRelatedItem(
    private val items: List<ServiceOrBundle>,
    private val query: String,
    private val onServiceClick: (ServiceOrBundle) -> Unit,
    private val onBookClick: (ServiceOrBundle) -> Unit,
    private val onBundleDetailsClick: (ServiceOrBundle) -> Unit,
    private val onBundleBookClick: (ServiceOrBundle) -> Unit,
    private val brandStyle: Boolean,
    private val allResults: List<ServiceOrBundle>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val topPad =
            if (index == 0) {
                BokaTheme.spacing.large
            } else {
                BokaTheme.spacing.small
            }
        // This is measured against allResults, not items. For example, if allResults has five
        // entries, rows 0 to 3 get small bottom padding and row 4 gets large.
        val bottomPad =
            if (index < allResults.lastIndex) {
                BokaTheme.spacing.small
            } else {
                BokaTheme.spacing.large
            }
        val itemModifier =
            Modifier.padding(
                start = BokaTheme.spacing.large,
                top = topPad,
                end = BokaTheme.spacing.large,
                bottom = bottomPad,
            )
        ServiceOrBundleContent(
            item = item,
            query = query,
            brandStyle = brandStyle,
            onServiceClick = onServiceClick,
            onBookClick = onBookClick,
            onBundleDetailsClick = onBundleDetailsClick,
            onBundleBookClick = onBundleBookClick,
            modifier = itemModifier,
        )
    }
}

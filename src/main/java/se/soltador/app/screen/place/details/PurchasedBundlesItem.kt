/*
 * Draws one purchased bundle as a card in a lazy list row, chosen by row index. Its padding
 * depends on where the row sits, so the caller passes the index being drawn and the bundle list
 * used to find the last row.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.app.retrofit.api.bundles.UserPlaceBundle
import se.soltador.app.screen.place.details.ui.PurchasedBundleCard
import se.soltador.design.theme.BokaTheme

class PurchasedBundlesItem(
    private val items: List<UserPlaceBundle>,
    private val bundles: List<UserPlaceBundle>,
    private val onBundleClick: (UserPlaceBundle) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val bundle = items[index]
        val topPad = if (index == 0) {
            BokaTheme.spacing.large
        } else {
            BokaTheme.spacing.small
        }
        // For example, with three bundles, rows 0 and 1 get small bottom padding and row 2, the
        // last, gets large.
        val bottomPad = if (index < bundles.lastIndex) {
            BokaTheme.spacing.small
        } else {
            BokaTheme.spacing.large
        }
        val itemModifier = Modifier.padding(
            start = BokaTheme.spacing.large,
            top = topPad,
            end = BokaTheme.spacing.large,
            bottom = bottomPad
        )
        PurchasedBundleCard(
            bundle = bundle,
            onBundleClick = onBundleClick,
            modifier = itemModifier
        )
    }
}

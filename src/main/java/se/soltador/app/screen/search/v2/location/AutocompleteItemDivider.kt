/*
 * Emits the current-location item and then a horizontal divider inside a lazy list item. Because
 * padding is applied after fillParentMaxWidth, the divider spans the list's width minus the
 * theme's horizontal list-item spacing on each side.
 */
package se.soltador.app.screen.search.v2.location

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

@Composable
internal fun LazyItemScope.AutocompleteItemDivider() {
    CurrentLocationItem()
    BDHorizontalDivider(
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(
                horizontal = BDTheme.spacing.listItemHorizontal,
            ),
    )
}

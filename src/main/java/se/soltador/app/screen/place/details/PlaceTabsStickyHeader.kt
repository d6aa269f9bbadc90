/*
 * Draws the place tabs as a sticky header. Until the data is loaded, the tabs are invisible and
 * disabled, and a skeleton row sits over them.
 */
package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import se.soltador.design.components.tabs.TabRow

@Composable
fun LazyItemScope.PlaceTabsStickyHeader(
    isLoaded: Boolean,
    tabItems: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Box(modifier = Modifier) {
        // When not loaded, the tab row stays composed with zero alpha, so it keeps its measured
        // size.
        TabRow(
            tabs = tabItems,
            selectedIndex = selectedIndex,
            modifier = Modifier.alpha(if (isLoaded) 1.0F else 0.0F),
            enabled = isLoaded,
            onTabSelected = onTabSelected,
        )

        if (!isLoaded) {
            // The skeleton has one placeholder per tab, and `matchParentSize` makes it take the
            // box's size, which the hidden tab row sets.
            SkeletonRow(
                count = tabItems.size,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

package se.soltador.app.screen.place.details

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import se.soltador.design.components.tabs.TabRow

@Composable
fun LazyItemScope.PlaceTabsStickyHeader(
    isDragging: Boolean,
    tabItems: List<String>,
    selectedIndex: Int,
    onTabSelected: (Int) -> Unit,
) {
    Box(modifier = Modifier) {
        // When not dragging, the tab row stays composed with zero alpha, so it keeps its measured
        // size.
        TabRow(
            tabs = tabItems,
            selectedIndex = selectedIndex,
            modifier = Modifier.alpha(if (isDragging) 1.0F else 0.0F),
            enabled = isDragging,
            onTabSelected = onTabSelected,
        )

        // The skeleton fills exactly that size and shows one placeholder per tab.
        if (!isDragging) {
            SkeletonRow(
                count = tabItems.size,
                modifier = Modifier.matchParentSize()
            )
        }
    }
}

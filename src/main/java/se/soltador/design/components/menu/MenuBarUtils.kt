/*
 * Adds the menu bar's bottom padding to existing padding while the bar is visible, resolving start
 * and end for the current layout direction.
 */
package se.soltador.design.components.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.LocalMenuBarState

@Composable
fun PaddingValues.addMenuBarPadding(): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    val state = LocalMenuBarState.current
    val propagatedPadding = if (state.visible) state.bottomPadding else 0.dp
    // Rebuilt only when an input changes; for example, bottom 16.dp with a visible bar reporting
    // 56.dp gives 72.dp.
    return remember(layoutDirection, state, this, propagatedPadding) {
        PaddingValues(
            start = calculateStartPadding(layoutDirection),
            top = calculateTopPadding(),
            end = calculateEndPadding(layoutDirection),
            bottom = calculateBottomPadding() + propagatedPadding
        )
    }
}

/*
 * Holds one composable lambda that stacks all three search area states, one under another, on a
 * padded surface-colored background, so each look of SearchAreaContent can be seen side by side.
 */
package se.soltador.app.screen.search.map

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import se.soltador.design.theme.SurfaceColor

internal object `ComposableSingletons$MapResultsSearchAreaComposeKt$1` {
    // Shows every search area state in one column.
    val searchAreaStates: @Composable () -> Unit = {
        Column(
            modifier =
                Modifier
                    .background(SurfaceColor, RectangleShape)
                    .padding(16.dp),
            verticalArrangement = Arrangement.d,
            horizontalAlignment = Alignment.Companion.o,
        ) {
            // Click handlers are empty, so only the drawing of each state is shown and clicks do
            // nothing.
            SearchAreaContent(
                state = SearchAreaEnum.SEARCH_AREA,
                onSearchClick = {},
            )
            SearchAreaContent(
                state = SearchAreaEnum.LOADING,
                onSearchClick = {},
            )
            // NONE has zero size and zero alpha, but its 24dp top padding still leaves a visible
            // gap below LOADING.
            SearchAreaContent(
                state = SearchAreaEnum.NONE,
                onSearchClick = {},
            )
        }
    }
}

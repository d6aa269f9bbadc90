/*
 * Adds bottom space for the menu bar, taken from the LocalMenuBar composition local, either as
 * Modifier padding or merged into existing PaddingValues. Both functions add the bar's
 * bottomPadding when forceVisible is true or the state reports the bar visible, and add nothing
 * otherwise.
 */
package se.soltador.design.mp.components.menu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import se.soltador.design.mp.components.theme.LocalMenuBar

@Composable
fun Modifier.applyMenuBarPadding(
    forceVisible: Boolean,
): Modifier {
    val composeState = LocalMenuBar.current

    // When the bar is hidden and not forced, the receiver is returned unchanged.
    return when (forceVisible || composeState.visible) {
        true -> {
            // `then` appends the padding after the modifiers already in the chain.
            then(
                Modifier
                    .padding(
                        bottom = composeState.bottomPadding,
                    )
            )
        }

        false -> this
    }
}

@Composable
fun PaddingValues.menuBarContentPadding(
    forceVisible: Boolean = false,
): PaddingValues {
    // Start and end padding resolve to left or right depending on this direction.
    val direction = LocalLayoutDirection.current
    val menuBarComposeState = LocalMenuBar.current

    val bottomPadding = when (forceVisible || menuBarComposeState.visible) {
        true -> menuBarComposeState.bottomPadding
        false -> 0.dp
    }

    // The receiver and computed bottom value are keys, so the result is rebuilt when either
    // changes. For example, a receiver bottom of 8.dp with a visible bar padding of 64.dp gives
    // 72.dp.
    return remember(direction, menuBarComposeState, this, bottomPadding) {
        PaddingValues(
            start = calculateStartPadding(layoutDirection = direction),
            top = calculateTopPadding(),
            end = calculateEndPadding(layoutDirection = direction),
            bottom = calculateBottomPadding() + bottomPadding,
        )
    }
}

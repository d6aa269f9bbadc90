/*
 * Wraps the Material 3 PullToRefreshBox so screens get the theme's surface and accent colors on
 * the refresh indicator. The caller owns isRefreshing and must set it back to false once the work
 * started by onRefresh finishes; until then the indicator stays in its refreshing state.
 */
package se.soltador.design.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults.Indicator
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.theme.BokaTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun PullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    content: @Composable () -> Unit,
) {
    // The indicator is aligned to the top center of the box and receives the same state object, so
    // it follows the drag that the box records.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            Indicator(
                state = state,
                isRefreshing = isRefreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = BokaTheme.colors.background.surface,
                color = BokaTheme.colors.content.accent,
            )
        },
        content = { content() },
    )
}

package app.composeui.shared

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import se.soltador.design.mp.components.theme.BDTheme
import se.soltador.design.mp.components.util.LoadingState

/** Indicator content for a pull-to-refresh box, shown while a pull-to-refresh load is running. */
@OptIn(ExperimentalMaterial3Api::class)
fun pullToRefreshContent(
    loadingState: LoadingState,
    pullToRefreshState: PullToRefreshState
): @Composable BoxScope.() -> Unit = {
    PullToRefreshDefaults.Indicator(
        state = pullToRefreshState,
        isRefreshing = loadingState == LoadingState.PULL_TO_REFRESH,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = BDTheme.colors.backgroundPrimary,
        color = BDTheme.colors.indicator
    )
}

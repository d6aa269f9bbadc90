/*
 * Renders a header-and-refresh list scaffold with listTopBar, a no-op refresh and an empty list.
 */
package se.soltador.design.components.scaffold

import androidx.compose.runtime.Composable

@Composable
fun ListScaffoldWithHeaderPreviewContent() {
    PullToRefreshListScaffoldWithHeader(
        header = listTopBar,
        onPullToRefresh = {},
        content = {}
    )
}

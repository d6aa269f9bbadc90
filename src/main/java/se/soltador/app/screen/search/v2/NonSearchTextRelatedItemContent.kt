package se.soltador.app.screen.search.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
private fun LazyItemScope.NonSearchTextRelatedItemContent(
    title: String,
    onSearchClick: (String) -> Unit,
    searchText: String,
) {
    ActionItem(
        title = title,
        onClick = {
            onSearchClick(searchText)
        },
    )
}

/*
 * Draws an action row labelled with title; clicking it passes searchText, not the title, to
 * onSearchClick.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
internal fun LazyItemScope.NonSearchTextRelatedItemContent(
    title: String,
    onSearchClick: (String) -> Unit,
    searchText: String,
) {
    ActionItem(
        text = title,
        onClick = {
            onSearchClick(searchText)
        },
    )
}

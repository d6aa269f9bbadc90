/*
 * Builds the content of a lazy-list item: an action row with the given text that, when clicked,
 * calls the view model's search-suggestion link handling.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class ActionItemContent(
    private val text: String,
    private val model: AutocompleteKeywordViewModel
) {
    val content: @Composable LazyItemScope.() -> Unit = {
        val onClick = remember(model) {
            SearchSuggestionLinkClickReference(
                0,
                model,
                AutocompleteKeywordViewModel::class.java,
                "onSearchSuggestionLinkButtonClick",
                "onSearchSuggestionLinkButtonClick()V",
                0
            )
        }
        ActionItem(
            text = text,
            onClick = onClick::invoke
        )
    }

}

/*
 * Lazy-list entry that finds its autocomplete item by position, chooses the row composable by the
 * item's subtype, and gives every row, whatever its kind, the same large-inset divider.
 */
package se.soltador.app.screen.search.v2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import se.soltador.design.components.BDHorizontalDivider
import se.soltador.design.theme.BDTheme

/**
 * Composes one autocomplete suggestion row followed by a divider.
 * Search term and place rows forward their clicks to [model].
 */
@Composable
internal fun LazyItemScope.AutocompleteKeywordItemContent(
    items: List<AutocompleteItem>,
    model: AutocompleteKeywordViewModel,
    index: Int,
) {
    // index must lie within items, or the lookup throws IndexOutOfBoundsException.
    val item = items[index]

    when (item) {
        is AutocompleteItem.SearchTerm -> {
            HighlightedKeywordItem(
                text = item.text,
                dividerPaddingSize = BDTheme.spacing.large,
                onClick = model::onSuggestionClicked,
            )
        }

        is AutocompleteItem.Place -> {
            // Place clicks go through SearchPlaceClickAction, which is given both the model and
            // the clicked item.
            SuggestedPlaceItem(
                place = item.place,
                dividerPaddingSize = BDTheme.spacing.large,
                onClick = SearchPlaceClickAction(model, item),
            )
        }
    }

    // fillParentMaxWidth comes from LazyItemScope, so the divider spans the list's width, inset by
    // large spacing on both sides.
    BDHorizontalDivider(Modifier.fillParentMaxWidth().padding(horizontal = BDTheme.spacing.large))
}

/*
 * Fills a lazy list with four items in fixed order: a header built from the place and clear
 * callbacks, a second header from the filter and date callbacks, the filter item, then an action
 * item. params reaches the first three, and onRetry is shared by the filter and action items.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import content.FilterItemContent
import se.soltador.app.feature.search.shared.model.SearchParams

class SearchLazyListContent(val params: SearchParams, val onPlaceClick: () -> Unit, val onClearClick: () -> Unit, val onFilterClick: () -> Unit, val onDateClick: () -> Unit, val showFilters: Boolean, val onRetry: () -> Unit, val onSuggestionClick: () -> Unit, val onDismiss: () -> Unit) : Function1<LazyListScope, Unit> {
    override operator fun invoke(it: LazyListScope) {
        it.item(content = composableLambdaInstance(627588615, true, SearchHeaderContent(params, onPlaceClick, onClearClick, 0)))
        it.item(content = composableLambdaInstance(52809200, true, SearchHeaderContent(params, onFilterClick, onDateClick, 1)))
        it.item(content = composableLambdaInstance(-188888113, true, FilterItemContent(showFilters, params, onRetry, onSuggestionClick)))
        it.item(content = composableLambdaInstance(-430585426, true, ActionItemContent(2, onRetry, onDismiss)))
    }
}

/*
 * Opens the keyword autocomplete screen on a home search input click by posting an
 * AutocompleteKeywordModel starting from HOME into lazyBannerState, which HomeFragment observes.
 */
package se.soltador.app.screen.home

import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom
import timber.log.Timber

internal class AutocompleteClickHandler(
    private val receiver: HomeViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.run {
            Timber.d("Selected autocomplete on home screen!")
            lazyBannerState.value = AutocompleteKeywordModel(
                startFrom = AutocompleteKeywordStartFrom.HOME
            )
        }
    }
}

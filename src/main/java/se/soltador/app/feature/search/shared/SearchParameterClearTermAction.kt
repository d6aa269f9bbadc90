/*
 * A callback that clears the search term by passing an empty query and false.
 */
package se.soltador.app.feature.search.shared

internal class SearchParameterClearTermAction(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setSearchTerm("", false)
    }
}

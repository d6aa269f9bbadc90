/*
 * A callback that restores defaultDateRange(), passing null and false with it.
 */
package se.soltador.app.feature.search.shared

internal class SearchParameterResetDateAction(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setDateRange(defaultDateRange(), null, false)
    }
}

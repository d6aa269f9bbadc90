/*
 * A callback that copies the current search params and replaces only the location with
 * DefaultAppSessionLocation.
 */
package se.soltador.app.feature.search.shared

import se.soltador.app.common.model.AppSessionLocation

internal class SearchParameterResetLocationAction(
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.updateParams(viewModel.params.copy(location = AppSessionLocation.DefaultAppSessionLocation))
    }
}

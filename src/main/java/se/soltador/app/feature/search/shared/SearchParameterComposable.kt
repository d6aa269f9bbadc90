/*
 * Shows the search parameter overview. On each composition it reads the pending params and the
 * description flag from SearchViewModel, then wires reset and navigation callbacks into
 * SearchParameterScreen. Callbacks built from the view model and a constructor handler are
 * remembered, so the screen keeps receiving the same objects while their inputs stay unchanged.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry

class SearchParameterComposable(
    private val viewModel: SearchViewModel,
    private val paramsHandler: SearchClickAction,
    private val resetTermHandler: SearchTermAction,
    private val resetLocationHandler: SearchActionLambda,
    private val resetDateHandler: SearchActionLambda,
    private val backHandler: NavigateBackAction,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        val params = viewModel.params
        val showDescription = viewModel.uiState.showDescription

        // Two sets of reset callbacks are passed. The reset parameters call view model methods
        // directly, while the On…Reset parameters receive the handler objects given to the
        // constructor.
        SearchParameterScreen(
            params = params,
            showDescription = showDescription,
            resetTerm = viewModel::resetPendingSearchTerm,
            resetLocation = viewModel::resetPendingLocation,
            resetDateTime = viewModel::resetPendingDateAndTime,
            onParams = remember(viewModel, paramsHandler) {
                // remember keeps one SearchActionLambda while viewModel and paramsHandler are
                // unchanged, so the screen is not handed a new callback on every recomposition.
                SearchActionLambda(0, viewModel, paramsHandler)
            },
            onTermReset = resetTermHandler,
            onLocationReset = resetLocationHandler,
            onDateReset = resetDateHandler,
            onBack = remember(viewModel, backHandler) {
                // Keyed the same way as onParams, so the back wrapper is rebuilt only when
                // viewModel or backHandler changes.
                SearchActionLambda(5, viewModel, backHandler)
            }
        )
    }
}

/*
 * Renders the location autocomplete screen from the view model's state and turns the one-shot
 * navigation requests in that state into callback calls. The top bar and result list are built
 * from lambda objects that share the same state, view model and focus requester. After a
 * navigation callback runs, the request is cleared from state so it fires once, and focus is
 * requested whenever no user location is selected.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import kotlinx.coroutines.delay
import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.screen.location.LocationModel
import se.soltador.design.theme.BokaTheme
import se.soltador.design.theme.ScrollScaffold

@Composable
fun SearchLocationAutocompleteScreen(
    viewModel: SearchAutocompleteLocationViewModel,
    navigateToLocationScreen: (locationModel: LocationModel) -> Unit,
    navigateBackWithResult: (location: AppSessionLocation) -> Unit,
    navigateBack: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // It is remembered so the same requester survives recomposition, and it is passed to the top
    // bar and used by the focus effect below.
    val focusRequester = remember { FocusRequester() }
    val state = viewModel.state
    val modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = BokaTheme.spacing.large)

    ScrollScaffold(
        topBar = SearchLocationContentLambda(
            navigateBack,
            state,
            viewModel,
            focusRequester
        ),
        contentPadding = PaddingValues(
            top = BokaTheme.spacing.medium,
            bottom = BokaTheme.spacing.large
        ),
        verticalArrangement = Arrangement.d,
        content = SearchLocationResultsLambda(state, viewModel, modifier, 1)
    )

    state.userNavigation?.also { userDrivenNavigation ->
        LaunchedEffect(userDrivenNavigation) {
            when (userDrivenNavigation) {
                is SearchAutocompleteLocationUserDrivenNavigation.LocationPermission -> {
                    keyboardController?.hide()
                    delay(50)
                    navigateToLocationScreen(userDrivenNavigation.locationModel)
                }

                is SearchAutocompleteLocationUserDrivenNavigation.PreviousScreenWithResult -> {
                    keyboardController?.hide()
                    delay(50)
                    navigateBackWithResult(userDrivenNavigation.location)
                }
            }
            // Clearing the request after navigating keeps it from firing again on the next
            // recomposition.
            viewModel.updateState(
                viewModel.state.copy(
                    userNavigation = null
                )
            )
        }
    }

    // Request focus while no user location is selected
    LaunchedEffect(state.hasSelectedUserLocation) {
        // This runs on first composition and whenever the flag changes, for example from true to
        // false after a clear.
        if (!state.hasSelectedUserLocation) {
            focusRequester.requestFocus()
        }
    }
}

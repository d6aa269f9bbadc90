/*
 * Chooses what the search screen shows as a modal for each SearchModalDestinations value, and
 * wires each sheet or dialog to the SearchViewModel and the caller's callbacks. Every branch gets
 * onDismiss, so the caller decides how the modal closes. Two extensions beside it start screens
 * through a FragmentManager: the booking flow, which branches on whether an employee must be
 * picked first, and the keyword autocomplete, which is seeded from the view model's current ui
 * state.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import se.soltador.app.screen.account.login.LoginScreenStarter
import se.soltador.app.screen.account.login.welcome.AskToLoginDialog
import se.soltador.app.screen.booking.selectemployee.SelectEmployeeScreenStarter
import se.soltador.app.screen.booking.serviceconfirmation.ConfirmSelectedServicesScreenStarter
import se.soltador.app.screen.main.MainViewModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordModel
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordScreenStarter
import se.soltador.app.screen.search.autocomplete.keyword.AutocompleteKeywordStartFrom
import se.soltador.design.mp.components.theme.ProvideTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ModalNavHost(
    destinations: SearchModalDestinations,
    model: SearchViewModel,
    onLoginFlow: (LoginScreenStarter.LoginFlowOrigin?) -> Unit,
    onOpenLocationSettings: () -> Unit,
    onDismiss: () -> Unit
) = when (destinations) {
    // Object destinations match by equality; AskToLoginDialog is a class matched by type, so its
    // loginFlowOrigin can be read.
    SearchModalDestinations.FilterSheet -> {
        val filters = model.uiState.searchParams.filters
        // Remembered per model, so each recomposition hands the sheet the same callback object
        // instead of a new bound reference.
        val changeFilters = remember(model) { model::changeFilters }
        SearchFilterSheet(filters, changeFilters, onDismiss)
    }

    // The sort sheet takes the whole view model, and onOpenLocationSettings is passed through to
    // it.
    SearchModalDestinations.SortModeSheet -> SearchSortSheet(model, onDismiss, onOpenLocationSettings)

    is SearchModalDestinations.AskToLoginDialog -> {
        ProvideTheme(false, false) {
            // Login gets the dialog's origin, then the dialog closes.
            AskToLoginDialog(
                onContinue = {
                    onLoginFlow(destinations.loginFlowOrigin)
                    onDismiss()
                },
                onClose = onDismiss,
            )
        }
    }
}

/** The booking flow as the place page starts it: the employee step first, or straight to the chosen services. */
internal fun FragmentManager.startBookingFlow(withPickEmployee: Boolean) = if (withPickEmployee) {
    SelectEmployeeScreenStarter.showSelectEmployee(this)
} else {
    ConfirmSelectedServicesScreenStarter.show(this)
}

/** The search field over the results: the keyword search from the results, with their keyword. */
internal fun SearchViewModel.openKeywordSearch(fragmentManager: FragmentManager, mainViewModel: MainViewModel) =
    AutocompleteKeywordScreenStarter.show(
        fragmentManager, mainViewModel, AutocompleteKeywordModel(
            AutocompleteKeywordStartFrom.SEARCH_RESULTS, uiState.isSistaMinuten, uiState.searchParams.searchTerm,
        )
    )

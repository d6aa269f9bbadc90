/*
 * Bundles the search screens' click and confirm actions into one Function0 class: the integer type
 * picks a branch, which casts the two untyped arguments to what it needs. The search branch
 * rebuilds the UI params, restarts the search and navigates back. The autocomplete branches report
 * their outcome by writing userDrivenNavigation into the view model's UI state rather than
 * navigating themselves. The remaining branches forward date and time picks, save params before
 * closing, close through the nav controller, or set an alert and hide its dialog.
 */
package se.soltador.app.feature.search.shared

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.fromPlacePreview
import se.soltador.app.extensions.runIfBackStackEmpty
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.screen.search.autocomplete.keyword.model.AutocompleteItem
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.mp.components.util.LoadingState
import se.soltador.design.model.formatScore

/**
 * arg1 and arg2 are cast when invoke runs, not when the object is built, so a type value paired
 * with the wrong arguments fails with ClassCastException only on click; the function-type and
 * MutableState casts check just the raw type.
 */
class SearchActionLambda(val type: Int, val arg1: Any?, val arg2: Any?) : Function0<Unit> {
    override operator fun invoke() {
        when (type) {
            0 -> {
                val vm = arg1 as SearchViewModel
                val onBack = arg2 as NavigateBackAction
                val locationManager = vm.locationManager
                // Computed before the setUiState below, because that call replaces the UI search
                // params with a copy of vm.params and the two terms would then match; null when
                // the terms already match, otherwise the suggestion flag picks autocomplete or
                // free-search context.
                val searchContext = if (vm.uiState.searchParams.searchTerm != vm.params.searchTerm) {
                    if (vm.params.searchTermWasSuggestion) SearchContext.SEARCH_AUTOCOMPLETE else SearchContext.FREE_SEARCH
                } else null
                locationManager.showWarnings(vm.params.location)
                val state = vm.uiState
                var params = vm.params
                // Without a chosen date range the default one is applied
                if (params.dateRange.isEmpty()) {
                    val dateRange = defaultDateRange()
                    params = params.copy(dateRange = dateRange, dateRangeText = vm.dateFormatter.format(dateRange), dateRangeWasSelected = false, timeWasSelected = false)
                }
                // The label uses the search term from the local params copy, not from the current
                // UI params.
                val emptyStateSearchText = vm.buildLocationLabel(locationManager.sessionLocation, params.searchTerm)
                vm.setUiState(state.copy(
                    searchParams = params,
                    emptyStateSearchText = emptyStateSearchText,
                    userDrivenNavigation = SearchUserNavigation.ScrollToTop,
                    loadingState = LoadingState.INITIAL_LOADING))
                // The callback reads vm.uiState.searchParams when it runs, not the params built
                // here, and onBack is invoked as soon as restartSearch returns.
                vm.restartSearch {
                    vm.showSearchResults(vm.uiState.searchParams, searchContext)
                }
                onBack.invoke()
            }
            1 -> {
                val focusManager = arg1 as SoftwareKeyboardController?
                val model = arg2 as SearchAutocompleteViewModel
                focusManager?.hide()
                val searchTerm = model.uiState.searchTerm.text.toString()
                // Only a navigation request is stored; the term is read as plain text from the
                // current field state, and the second argument is always false here.
                model.setUiState(model.uiState.copy(userDrivenNavigation = SearchAutocompleteKeywordUserDrivenNavigation.GoBackWithNewParameters(searchTerm, false)))
            }
            2 -> {
                (arg1 as SearchAutocompleteViewModel).selectSuggestion((arg2 as AutocompleteItem.SearchTerm).text.text)
            }
            3 -> {
                val model = arg1 as SearchAutocompleteViewModel
                val place = (arg2 as AutocompleteItem.Place).place
                val searchTerm = model.uiState.searchTerm.text.toString()
                val analytics = model.analytics
                val placePreview = place.placePreview
                // Position of the clicked place among the autocomplete results, -1 when missing
                val position = model.uiState.autocompleteResults.indexOfFirst { it is AutocompleteItem.Place && it.place.placeId == place.placeId }
                val sessionLocation = model.locationManager.sessionLocation
                val companyInfo = fromPlacePreview(placePreview)
                // With no rating summary the score stays null and ratingScoreEntity receives null;
                // the same null-safe read feeds the count entity.
                val ratingScore = placePreview.ratingSummary?.let { formatScore(it.score, false) }
                val ratingScoreEntity = AnalyticsUtils.ratingScoreEntity(ratingScore)
                val ratingCountEntity = AnalyticsUtils.ratingCountEntity(placePreview.ratingSummary?.ratingCount)
                val positionEntity = AnalyticEntity(Analytic.Property.POSITION, position)
                val queryEntity = AnalyticEntity(Analytic.Property.QUERY, searchTerm)
                val locationEntity = AnalyticsUtils.locationEntity(sessionLocation)
                val locationTypeEntity = AnalyticsUtils.locationTypeEntity(sessionLocation)
                val screen = Analytic.Screen.SEARCH_AUTOCOMPLETE
                // The autocomplete screen is sent both as the event's screen and as the search
                // starting point property.
                val startingPointEntity = AnalyticEntity(Analytic.Property.SEARCH_STARTING_POINT, screen)
                analytics.analyticsManager.trackEvent(
                    Analytic.Event.COMPANY_CLICKED,
                    screen,
                    *AnalyticsUtils.companyInfoEntities(companyInfo),
                    ratingScoreEntity,
                    ratingCountEntity,
                    positionEntity,
                    queryEntity,
                    locationEntity,
                    locationTypeEntity,
                    startingPointEntity
                )
                // The state is read after tracking, and the place page is opened only by storing
                // OpenPlacePage in userDrivenNavigation, the same channel the type 1 branch uses.
                val state = model.uiState
                val args = PlaceArgs(
                    place.placeId,
                    placePreview.toPartialPlaceDetails(),
                    BookingFlowStartingPoint.SistaMinuten,
                    BookingMonetizeStartingPoint.DealsSearchResult(searchTerm),
                    null,
                    model.keywordModel.isSistaMinuten,
                    null
                )
                model.setUiState(state.copy(userDrivenNavigation = SearchAutocompleteKeywordUserDrivenNavigation.OpenPlacePage(args)))
            }
            4 -> {
                // Receives the date range first and the time of day second, both taken from the
                // given date and time state.
                val onClick = arg1 as (Any?, Any?) -> Unit
                val state = arg2 as SearchDateAndTimeUiState
                onClick(state.selectedDateRange, state.selectedTimeOfDay)
            }
            5 -> {
                val vm = arg1 as SearchViewModel
                val onClose = arg2 as SearchCloseAction
                // The params shown in the UI are handed to the view model before the screen is
                // asked to close.
                vm.updateParams(vm.uiState.searchParams)
                onClose.invoke()
            }
            6 -> {
                val navController = arg1 as NavHostController
                val onClose = arg2 as SearchCloseAction
                // onClose is not called directly; it is passed to runIfBackStackEmpty on the nav
                // controller.
                navController.runIfBackStackEmpty(onClose)
            }
            else -> {
                // Reached for every type other than 0 to 6; the alert action runs before the
                // dialog flag is cleared.
                val onSetAlert = arg1 as (() -> Unit)
                val showSetAlertDialog = arg2 as MutableState<Boolean>
                onSetAlert()
                showSetAlertDialog.value = false
            }
        }
    }
}

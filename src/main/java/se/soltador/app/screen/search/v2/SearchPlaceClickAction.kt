package se.soltador.app.screen.search.v2

import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.placedetails.PlaceDetailsModel
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartFrom
import se.soltador.app.screen.place.placedetails.PlaceDetailsStartingPointModel
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.components.rating.formatRating

/**
 * Click handler for one place row: it logs the click first, then asks for the place page.
 */
internal class SearchPlaceClickAction(
    private val model: AutocompleteKeywordViewModel,
    private val place: AutocompleteItem.Place
) : () -> Unit {
    override fun invoke() {
        val suggestedPlace = place.place
        // Position of the clicked place among the autocomplete items, -1 if it is not there
        val placeIndex = model.uiState.autocompleteItems.indexOfFirst {
            // Matched by id, not equality; if ids repeat, the first match wins.
            it is AutocompleteItem.Place && it.place.id == suggestedPlace.id
        }
        val searchText = model.uiState.searchTerm.text
        val location = model.appSessionManager.getAppSessionLocation()
        val placePreview = suggestedPlace.placePreview
        // Logged with the search text and location as they are at click time. Score and count
        // entities get null when the place has no rating summary. Position is -1 if the place is
        // no longer listed.
        model.analytics.analyticsManager.logEvent(
            Analytic.Event.COMPANY_CLICKED,
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
            *AnalyticsUtils.companyInfoEntities(
                CompanyInfoAnalytics(placePreview.id, placePreview.name, placePreview.placeSource)
            ),
            AnalyticsUtils.ratingScoreEntity(placePreview.ratingSummary?.let { formatRating(it.score) }),
            AnalyticsUtils.ratingCountEntity(placePreview.ratingSummary?.ratingCount),
            AnalyticEntity(Analytic.Property.POSITION, placeIndex),
            AnalyticEntity(Analytic.Property.QUERY, searchText),
            AnalyticsUtils.locationEntity(location),
            AnalyticsUtils.locationTypeEntity(location)
        )
        // The navigation request only goes into the UI state; AutocompleteNavigationHandler opens
        // the page and then clears it.
        model.updateUiState(
            model.uiState.copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.OpenPlacePage(
                    PlaceDetailsModel(
                        BookingMonetizeStartingPoint.SearchResult(model.uiState.searchTerm.text),
                        PlaceDetailsStartingPointModel.PlacePreviewPlaceDetailsModel.DefaultPlacePreviewPlaceDetailsModel(
                            placePreview,
                            PlaceDetailsStartFrom.SEARCH_AUTOCOMPLETE
                        ),
                        false
                    )
                )
            )
        )
    }
}

/*
 * Handles a tap on a place suggestion in keyword autocomplete. It first logs a company-clicked
 * analytics event with the place's details, its rating, its position in the results, the query and
 * the session location. It then stores a request to open the place page in the view model's UI
 * state. The results, the search text and the navigation request are all read from the UI state at
 * the moment of the click.
 */
package se.soltador.app.screen.search.v2

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.fromPlacePreview
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.components.rating.formatRating

internal class SearchPlaceClickAction(
    private val model: AutocompleteKeywordViewModel,
    private val place: AutocompleteItem.Place
) : () -> Unit {
    override fun invoke() {
        val suggestedPlace = place.place
        // Position of the clicked place among the autocomplete items, -1 if it is not there
        val placeIndex = model.getUiState().autocompleteResults.indexOfFirst {
            // Matching is by place id, not by instance. Non-place items still count toward the
            // index, so the position is within the mixed results list; for example, a place after
            // two keyword rows gets 2.
            it is AutocompleteItem.Place && it.place.id == suggestedPlace.id
        }
        val searchText = model.getUiState().searchTerm.text
        val location = model.locationManager.getSessionLocation()
        val placePreview = suggestedPlace.rawPlacePreview
        // When the preview has no rating summary, both the rating average and the rating count are
        // null. The company entities are spread into the vararg ahead of the position and query
        // entities.
        model.analytics.analyticsManager.logScreenEvent(
            Analytic.Event.COMPANY_CLICKED,
            Analytic.Screen.SEARCH_AUTOCOMPLETE,
            *with(AnalyticsUtils) { placePreview.fromPlacePreview().companyEntities() },
            AnalyticsUtils.ratingsAverageEntity(placePreview.ratingSummary?.let { formatRating(it.score) }),
            AnalyticsUtils.numberOfRatingsEntity(placePreview.ratingSummary?.ratingCount),
            AnalyticEntity(Analytic.Property.POSITION, placeIndex),
            AnalyticEntity(Analytic.Property.QUERY, searchText),
            AnalyticsUtils.searchLocationCityEntity(location),
            AnalyticsUtils.searchLocationTypeEntity(location)
        )
        // The page args carry the preview id, partial details built from the preview, the
        // autocomplete booking starting point and the current search text as the monetize starting
        // point. The last two arguments are null and false.
        model.setUiState(
            model.getUiState().copy(
                userDrivenNavigation = AutocompleteKeywordUserDrivenNavigation.OpenPlacePage(
                    PlaceArgs(
                        placePreview.id,
                        placePreview.toPartialPlaceDetails(),
                        BookingFlowStartingPoint.SearchAutocomplete,
                        BookingMonetizeStartingPoint.SearchResult(model.getUiState().searchTerm.text),
                        null,
                        false
                    )
                )
            )
        )
    }
}

/*
 * Handles a tap on a place card on the home screen: it logs a COMPANY_CLICKED analytics event,
 * then asks for the place details screen through the home view model.
 */
package se.soltador.app.screen.home

import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.BookingMonetizeStartingPoint
import se.soltador.app.common.model.PartialPlaceDetails
import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.screen.place.details.PlaceArgs
import se.soltador.app.utils.AnalyticsUtils
import timber.log.Timber

internal class CompanyClickHandler(
    private val receiver: HomeViewModel
) : (PartialPlaceDetails) -> Unit {

    override fun invoke(place: PartialPlaceDetails) {
        receiver.run {
            Timber.d("Selected place: $place")
            // The company entities are spread into the vararg, and the rating fields are passed on
            // as null when the place has no rating.
            analytics.analyticsManager.logScreenEvent(
                Analytic.Event.COMPANY_CLICKED,
                Analytic.Screen.HOME,
                *with(AnalyticsUtils) { place.fromPartialPlaceDetails().companyEntities() },
                AnalyticsUtils.ratingsAverageEntity(place.rating?.formattedScore),
                AnalyticsUtils.numberOfRatingsEntity(place.rating?.ratingCount),
                AnalyticEntity(Analytic.Property.SEARCH_STARTING_POINT, Analytic.Screen.HOME)
            )
            // HomeFragment observes this event and calls openPlaceDetails; both starting points
            // mark the flow as coming from recently viewed places on home.
            lazyErrorEvent.value = PlaceArgs(
                id = place.id,
                place = place,
                startingPoint = BookingFlowStartingPoint.HomeRecentlyViewed,
                monetizeStartingPoint = BookingMonetizeStartingPoint.HomeRecentlyViewed,
                raketenId = null,
                isSistaminuten = false
            )
        }
    }
}

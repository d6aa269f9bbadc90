/*
 * Wraps a favorites-screen callback so that an analytics event is logged before the callback runs,
 * with id picking the payload. Id 0 handles BannerData: it logs the cta's custom event on the
 * FAVORITES screen only when both cta and its analyticsEvent are present, then forwards the
 * banner. Any other id handles a FavoriteItem: it logs COMPANY_CLICKED with company,
 * starting-point and rating entities, then forwards the item's place instead of the item. The
 * callback is called in both branches, even when no banner event is logged.
 */
package se.soltador.app.screen.favorites

import se.soltador.app.common.model.fromPartialPlaceDetails
import se.soltador.app.manager.amplitude.BannerData
import se.soltador.app.manager.amplitude.typeName
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.utils.AnalyticsUtils

class FavoritesEventLambda(
    @JvmField val viewModel: FavoritesViewModel,
    @JvmField val callback: Function1<Any?, Any?>,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val data = p1 as BannerData
                // Logs the banner's analytics event before handling the click.
                val analytics = viewModel.analytics
                val cta = data.cta
                if (cta != null) {
                    val analyticsEvent = cta.analyticsEvent
                    if (analyticsEvent != null) {
                        analytics.analyticsManager.logCustomScreenEvent(analyticsEvent, Analytic.Screen.FAVORITES,
                            AnalyticEntity(Analytic.Property.BANNER_TYPE, typeName(data)))
                    }
                }
                // The banner is forwarded whether or not an event was logged above.
                callback.invoke(data)
            }
            else -> {
                val item = p1 as FavoriteItem
                // Logs the company click before opening the place.
                val analytics = viewModel.analytics
                val place = item.place
                val analyticsManager = analytics.analyticsManager
                val event = Analytic.Event.COMPANY_CLICKED
                val companyInfo = fromPartialPlaceDetails(place)
                // A missing rating passes null into both rating entity helpers, so they are still
                // called and included in the event.
                val rating = place.rating
                analyticsManager.logEventForScreen(event, "favorites",
                    *AnalyticsUtils.companyEntities(companyInfo),
                    AnalyticEntity(Analytic.Property.SEARCH_STARTING_POINT, analytics.screenName),
                    AnalyticsUtils.ratingsAverageEntity(rating?.formattedScore),
                    AnalyticsUtils.numberOfRatingsEntity(rating?.ratingCount))
                // The callback gets the item's place, not the FavoriteItem, so it must accept
                // place details.
                callback.invoke(place)
            }
        }
        return Unit
    }
}

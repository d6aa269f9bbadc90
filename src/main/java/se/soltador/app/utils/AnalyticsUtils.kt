/*
 * Maps app models to analytics entities, each pairing a property with a value. Helpers for the
 * rating count, rating average and search city return null when there's no value, so the caller
 * can leave that entity out. The location-type, company and starting-point helpers always build
 * their entities.
 */
package se.soltador.app.utils

import se.soltador.app.common.model.AppSessionLocation
import se.soltador.app.common.model.BookingFlowStartingPoint
import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import kotlin.math.roundToInt

object AnalyticsUtils {

    fun numberOfRatingsEntity(integer: Int?): AnalyticEntity? {
        return integer?.let { value ->
            AnalyticEntity(Analytic.Property.NUMBER_OF_RATINGS, value)
        }
    }

    fun ratingsAverageEntity(textRepresentation: String?): AnalyticEntity? {
        return textRepresentation?.toDouble()?.roundToInt()?.let { value ->
            AnalyticEntity(Analytic.Property.RATINGS_AVERAGE, value)
        }
    }

    fun searchLocationCityEntity(location: AppSessionLocation): AnalyticEntity? {
        // Current location gives no entity, and the default location gives one with an empty text.
        // A user-defined location sends its locality, and a null locality also gives no entity.
        return when (location) {
            is AppSessionLocation.CurrentAppSessionLocation -> null
            is AppSessionLocation.DefaultAppSessionLocation -> ""
            is AppSessionLocation.UserDefinedAppSessionLocation -> location.locationResult.locality
        }?.let { value ->
            AnalyticEntity(Analytic.Property.SEARCH_LOCATION_CITY, value)
        }
    }

    /**
     * Each location kind maps to one fixed value, so unlike the city helper this always returns an
     * entity.
     */
    fun searchLocationTypeEntity(location: AppSessionLocation): AnalyticEntity {
        val value = when (location) {
            is AppSessionLocation.CurrentAppSessionLocation -> Analytic.Value.NEARBY
            is AppSessionLocation.DefaultAppSessionLocation -> Analytic.Value.DEFAULT
            is AppSessionLocation.UserDefinedAppSessionLocation -> Analytic.Value.USER_INPUT
        }
        return AnalyticEntity(Analytic.Property.SEARCH_LOCATION_TYPE, value)
    }

    /**
     * Being an extension declared inside the object, this is called with AnalyticsUtils in scope
     * or imported. The name is trimmed, so " Studio " is sent as "Studio".
     */
    fun CompanyInfoAnalytics.companyEntities(): Array<AnalyticEntity> {
        return arrayOf(
            AnalyticEntity(Analytic.Property.COMPANY_ID, placeId),
            AnalyticEntity(Analytic.Property.COMPANY_NAME, placeName.trim()),
            AnalyticEntity(
                Analytic.Property.COMPANY_SUBSCRIPTION_TYPE,
                placeSubscriptionType.type
            )
        )
    }

    fun bookingStartingPointEntity(
        point: BookingFlowStartingPoint
    ): AnalyticEntity? {
        // As an expression this when must cover every BookingFlowStartingPoint subtype, so a new
        // subtype has to be mapped here before the code compiles. Several starting points reuse
        // Analytic.Screen names instead of Analytic.Value ones, and a notification start forwards
        // its own notificationStartingPoint.
        val value = when (point) {
            is BookingFlowStartingPoint.BookingDetailsActionFailed -> Analytic.Value.MY_BOOKINGS_BOOKING_ACTION_FAILED
            is BookingFlowStartingPoint.BookingDetailsBookAgain -> Analytic.Value.MY_BOOKINGS_BOOK_AGAIN
            is BookingFlowStartingPoint.BookingDetailsChangeTime -> Analytic.Value.MY_BOOKINGS_CHANGE_BOOKING_TIME
            is BookingFlowStartingPoint.BookingDetailsReviewEmployee -> Analytic.Value.MY_BOOKINGS_REVIEW_EMPLOYEE_DETAILS
            is BookingFlowStartingPoint.BookingDetailsViewMore -> Analytic.Value.MY_BOOKINGS_VIEW_PLACE_DETAILS
            is BookingFlowStartingPoint.Waitlist -> Analytic.Value.MY_BOOKING_WAITLIST
            is BookingFlowStartingPoint.Favorites -> Analytic.Screen.FAVORITES
            is BookingFlowStartingPoint.HomeRecentlyViewed -> Analytic.Value.HOME_RECENTLY_VIEWED
            is BookingFlowStartingPoint.SearchAutocomplete -> Analytic.Screen.SEARCH_AUTOCOMPLETE
            is BookingFlowStartingPoint.SearchResults -> Analytic.Screen.SEARCH_RESULTS
            is BookingFlowStartingPoint.SistaMinuten -> Analytic.Screen.SISTA_MINUTEN
            is BookingFlowStartingPoint.CompanyDetailsDeeplink -> Analytic.Value.COMPANY_DETAILS_DEEPLINK
            is BookingFlowStartingPoint.MapResults -> Analytic.Screen.SEARCH_RESULTS_MAP
            is BookingFlowStartingPoint.RelatedCompany -> Analytic.Value.COMPANY_DETAILS_RELATED_COMPANY
            is BookingFlowStartingPoint.ThankYou -> Analytic.Screen.BOOKING_CONFIRMATION
            is BookingFlowStartingPoint.FromNotification -> point.notificationStartingPoint
            is BookingFlowStartingPoint.MyWellnessCards -> Analytic.Screen.MY_WELLNESS_CARD
            is BookingFlowStartingPoint.MyGiftCards -> Analytic.Screen.MY_GIFT_CARD
            is BookingFlowStartingPoint.MyBundles -> Analytic.Screen.MY_BUNDLES
        }

        return AnalyticEntity(Analytic.Property.BOOKING_STARTING_POINT, value)
    }
}

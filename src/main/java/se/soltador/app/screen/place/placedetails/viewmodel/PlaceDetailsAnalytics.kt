/*
 * Builds analytics events for the place-details screen and sends them to analyticsManager under
 * COMPANY_DETAILS. Its private getters recompute their entities from the data source on every
 * access, so each event carries whatever place details exist when it fires. Missing data gives an
 * empty company-info array or null entities rather than failing.
 */
package se.soltador.app.screen.place.placedetails.viewmodel

import se.soltador.app.common.model.CompanyInfoAnalytics
import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.manager.analytics.AnalyticsManager
import se.soltador.app.screen.common.viewmodel.BaseAnalytics
import se.soltador.app.screen.place.placedetails.PlaceDetailsTabType
import se.soltador.app.utils.AnalyticsUtils
import se.soltador.design.components.rating.formatRating

class PlaceDetailsAnalytics(
    analyticsManager: AnalyticsManager,
    private val analyticsHelper: PlaceDetailsAnalyticsDataSource
) : BaseAnalytics(analyticsManager) {

    override val screen = Analytic.Screen.COMPANY_DETAILS

    var tracked = false

    val trackedEvents by lazy { mutableSetOf<Analytic.Event>() }

    private val companyInfoEntities: Array<AnalyticEntity>
        get() {
            // With no place details this stays null, and no company info entities are sent.
            val image = analyticsHelper.placeDetails?.let {
                CompanyInfoAnalytics(it.id, it.about.name, it.placeSource)
            }
            return if (image != null) {
                AnalyticsUtils.companyInfoEntities(image)
            } else {
                emptyArray()
            }
        }

    private val ratingCountEntity: AnalyticEntity?
        get() {
            // The count is null when placeDetails, reviewSummary or ratingSummary is missing.
            val ratingCount = analyticsHelper.placeDetails?.reviewSummary?.ratingSummary?.ratingCount
            return AnalyticsUtils.ratingCountEntity(ratingCount)
        }

    private val reviewCountEntity: AnalyticEntity?
        get() = analyticsHelper
            .placeDetails
            ?.reviewSummary
            ?.reviewCount
            ?.let { AnalyticEntity(Analytic.Property.NUMBER_OF_REVIEWS, it) }

    private val ratingScoreEntity: AnalyticEntity?
        get() {
            // The score is put through formatRating first, so the event gets its display form.
            val rating = analyticsHelper.placeDetails?.reviewSummary?.ratingSummary?.let { formatRating(it.score) }
            return AnalyticsUtils.ratingScoreEntity(rating)
        }

    fun trackDaySlotsCollapsed(fullyBooked: Boolean) {
        // The fully-booked flag comes first and company info is appended; without place details,
        // only the flag is sent.
        val entities = arrayOf(
            AnalyticEntity(
                Analytic.Property.FULLY_BOOKED,
                if (fullyBooked) Analytic.Value.TRUE else Analytic.Value.FALSE
            )
        ) + companyInfoEntities

        analyticsManager.trackEvent(
            Analytic.Event.DAY_SLOTS_COLLAPSED,
            Analytic.Screen.COMPANY_DETAILS,
            *entities
        )
    }

    fun trackScreenShown() {
        // The null entities are passed as they are, so trackEvent must take nullable entries.
        analyticsManager.trackEvent(
            Analytic.Event.SCREEN_SHOWN,
            Analytic.Screen.COMPANY_DETAILS,
            *companyInfoEntities,
            ratingScoreEntity,
            ratingCountEntity,
            reviewCountEntity,
            analyticsHelper
                .pushNotification()
                ?.triggerSource
                ?.let { AnalyticEntity(Analytic.Property.TRIGGER_SOURCE, it) }
        )
    }

    fun trackTabClicked(tabType: PlaceDetailsTabType) {
        // This when is exhaustive, so a new tab type needs a branch here; EMPLOYEES is reported as
        // PERSONS.
        val tabName = when (tabType) {
            PlaceDetailsTabType.SERVICES -> Analytic.Value.SERVICES
            PlaceDetailsTabType.EMPLOYEES -> Analytic.Value.PERSONS
            PlaceDetailsTabType.REVIEWS -> Analytic.Value.REVIEWS
            PlaceDetailsTabType.ABOUT -> Analytic.Value.ABOUT
        }

        // Same entities as the screen-shown event, minus trigger source, with the tab name first.
        analyticsManager.trackEvent(
            Analytic.Event.TAB_CLICKED,
            Analytic.Screen.COMPANY_DETAILS,
            AnalyticEntity(Analytic.Property.TAB_NAME, tabName),
            *companyInfoEntities,
            ratingScoreEntity,
            ratingCountEntity,
            reviewCountEntity
        )
    }
}

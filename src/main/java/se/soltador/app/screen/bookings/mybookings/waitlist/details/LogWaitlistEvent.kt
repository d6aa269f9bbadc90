/*
 * Turns the view model's analytics manager into the two-argument logging callback the details
 * content takes, always tagging events with the waitlist details screen.
 */
package se.soltador.app.screen.bookings.mybookings.waitlist.details

import se.soltador.app.manager.analytics.Analytic
import se.soltador.app.manager.analytics.AnalyticEntity
import se.soltador.app.utils.AnalyticsUtils

// Logs an event on the waitlist details screen, prefixed with the place's company entities.
internal class LogWaitlistEvent(
    private val receiver: WaitlistDetailsViewModel
) : Function2<Analytic.Event, Array<AnalyticEntity>, Unit> {
    override fun invoke(event: Analytic.Event, args: Array<AnalyticEntity>) {
        // Company entities are read anew on each call, so they follow whatever details the model
        // holds then.
        val companyEntities = with(AnalyticsUtils) { receiver.details.companyInfoAnalytics.companyEntities() }
        receiver.analyticsManager.logScreenEvent(
            event,
            Analytic.Screen.WAITLIST_DETAILS,
            *companyEntities,
            *args,
        )
    }
}

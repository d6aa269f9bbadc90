/*
 * Implements AnalyticsManager with no effect: every log call, including revenue, returns without
 * reading its entities, so no event reaches Firebase, Amplitude or Customer.io through it, and
 * getSessionId returns null.
 */
package se.soltador.app.manager.analytics

class StubAnalyticsManager : AnalyticsManager {
    override fun logScreenEvent(
        event: Analytic.Event,
        screen: Analytic.Screen,
        vararg analyticEntities: AnalyticEntity?
    ) {
    }

    override fun logRevenue(revenue: Double, vararg analyticEntities: AnalyticEntity) {
    }

    override fun logEvent(event: Analytic.Event, vararg analyticEntities: AnalyticEntity?) {
    }

    override fun logCustomScreenEvent(
        event: String,
        screen: Analytic.Screen,
        vararg analyticEntities: AnalyticEntity?
    ) {
    }

    override fun logCustomScreenNameEvent(
        event: String,
        screen: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
    }

    override fun logCustomEvent(
        event: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
    }

    /**
     * Always null here, unlike AnalyticsManagerImpl, which asks Amplitude for its device id, so
     * callers must handle a missing id.
     */
    override fun getSessionId(): String? {
        return null
    }

    override fun logEventForScreen(
        event: Analytic.Event,
        screen: String,
        vararg analyticEntities: AnalyticEntity?
    ) {
    }

    override fun logEventProperties(event: String, eventProperty: List<EventProperty>) {
    }
}

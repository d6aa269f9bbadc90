/*
 * Contract for logging analytics events: callers give a predefined or custom event name, an
 * optional screen and property entities, and null entities are allowed and skipped by
 * AnalyticsManagerImpl.
 */
package se.soltador.app.manager.analytics

interface AnalyticsManager {
    fun logScreenEvent(event: Analytic.Event, screen: Analytic.Screen, vararg analyticEntities: AnalyticEntity?)
    fun logRevenue(revenue: Double, vararg analyticEntities: AnalyticEntity)
    fun logEvent(event: Analytic.Event, vararg analyticEntities: AnalyticEntity?)
    fun logCustomScreenEvent(event: String, screen: Analytic.Screen, vararg analyticEntities: AnalyticEntity?)
    fun logCustomScreenNameEvent(event: String, screen: String, vararg analyticEntities: AnalyticEntity?)
    fun logCustomEvent(event: String, vararg analyticEntities: AnalyticEntity?)
    /**
     * AnalyticsManagerImpl answers with the Amplitude device id, which can be null.
     */
    fun getSessionId(): String?
    fun logEventForScreen(event: Analytic.Event, screen: String, vararg analyticEntities: AnalyticEntity?)
    fun logEventProperties(event: String, eventProperty: List<EventProperty>)
}

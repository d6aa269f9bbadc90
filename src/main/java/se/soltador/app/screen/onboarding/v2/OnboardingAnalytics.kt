/*
 * Bundles one onboarding analytics event type with an AnalyticsManager, and has no behaviour of
 * its own.
 */
package se.soltador.app.screen.onboarding.v2

import se.soltador.app.manager.analytics.AnalyticsManager

class OnboardingAnalytics(
    val type : OnboardingAnalyticsEvents,
    val analyticsManager : AnalyticsManager

)

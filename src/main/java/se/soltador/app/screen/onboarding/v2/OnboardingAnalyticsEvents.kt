/*
 * Lists the onboarding steps that analytics can report, each one a singleton tied to its own
 * Analytic.Screen value, so any caller can read the screen straight from an event.
 */
package se.soltador.app.screen.onboarding.v2

import se.soltador.app.manager.analytics.Analytic

sealed interface OnboardingAnalyticsEvents {
    /**
     * Each object overrides this with a different screen constant.
     */
    val screen: Analytic.Screen

    data object Location : OnboardingAnalyticsEvents {
        override val screen = Analytic.Screen.ONBOARDING_LOCATION_SERVICES
    }

    data object Notification : OnboardingAnalyticsEvents {
        override val screen = Analytic.Screen.ONBOARDING_PUSH_NOTIFICATIONS
    }

    data object AddPaymentCard : OnboardingAnalyticsEvents {
        override val screen = Analytic.Screen.ONBOARDING_ADD_PAYMENT_CARD
    }

    data object Rating : OnboardingAnalyticsEvents {
        override val screen = Analytic.Screen.ONBOARDING_RATING
    }
}

/*
 * Describes each onboarding prompt as a fixed singleton that carries the resource ids and
 * analytics events its screen needs. OnboardingViewModel takes one of these objects, keeps it in
 * its UI state for rendering, and branches on which object it is to decide visibility and which
 * preferences to write. Every prompt counts as skippable unless a subtype overrides isSkippable,
 * and none of the four shown does.
 */
package se.soltador.app.screen.onboarding.v2

import se.soltador.app.prod.R

/**
 * Being sealed, the four objects below are the complete set, which lets the view model's when
 * blocks cover every case without an else branch.
 */
sealed interface OnboardingType {
    val icon: Int
    val title: Int
    val description: Int
    val primaryButtonText: Int
    val secondaryButtonText: Int
    val analyticsEvents: OnboardingAnalyticsEvents
    val isSkippable: Boolean get() = true

    data object Location : OnboardingType {
        override val icon: Int = 2131231614
        override val title: Int = R.string.onboarding_location_title
        override val description: Int = R.string.onboarding_location_subtitle
        override val primaryButtonText: Int = R.string.allow_location_info
        override val secondaryButtonText: Int = R.string.generic_skip
        /**
         * Each object points to the analytics events of the same name, which the view model reads
         * to log the screen-shown event.
         */
        override val analyticsEvents: OnboardingAnalyticsEvents = OnboardingAnalyticsEvents.Location
    }

    data object Notification : OnboardingType {
        override val icon: Int = 2131231615
        override val title: Int = R.string.onboarding_notifications_title
        override val description: Int = R.string.onboarding_notifications_subtitle
        override val primaryButtonText: Int = R.string.enable_notifications
        override val secondaryButtonText: Int = R.string.generic_skip
        override val analyticsEvents: OnboardingAnalyticsEvents = OnboardingAnalyticsEvents.Notification
    }

    data object AddPaymentCard : OnboardingType {
        override val icon: Int = 2131231616
        override val title: Int = R.string.add_payment_card_title
        override val description: Int = R.string.add_payment_card_subtitle
        override val primaryButtonText: Int = R.string.enable_add_payment_card
        override val secondaryButtonText: Int = R.string.enable_add_payment_card_later
        override val analyticsEvents: OnboardingAnalyticsEvents = OnboardingAnalyticsEvents.AddPaymentCard
    }

    data object Rating : OnboardingType {
        override val icon: Int = 2131231617
        override val title: Int = R.string.rate_app_title
        override val description: Int = R.string.rate_app_subtitle
        override val primaryButtonText: Int = R.string.rate_app_button
        override val secondaryButtonText: Int = R.string.not_now
        override val analyticsEvents: OnboardingAnalyticsEvents = OnboardingAnalyticsEvents.Rating
        /**
         * Only Rating carries a rating state, and it is fixed at IDLE, the sole value of
         * RatingState.
         */
        val ratingState: RatingState = RatingState.IDLE
    }
}

/** Where the rating prompt stands; the Play Store is opened only from IDLE. */
enum class RatingState { IDLE }

package se.soltador.app.screen.bookings.mybookings.waitlist.apply

/**
 * The two screens of the waitlist apply flow: the apply screen, then the confirmation.
 */
enum class InternalWaitlistApplyDestinations {
    MAIN_SCREEN,
    THANK_YOU_SCREEN,
}

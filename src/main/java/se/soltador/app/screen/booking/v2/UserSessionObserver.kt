/*
 * Collects the user session flow and passes each user to UserSessionCollector.
 */
package se.soltador.app.screen.booking.v2

internal suspend fun BookingCheckoutViewModel.observeUserSession() {
    userSessionRepository.userSessionFlow.collect(UserSessionCollector<Any>(this))
}

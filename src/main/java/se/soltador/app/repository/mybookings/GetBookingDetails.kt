/*
 * Forwards to apiService.getBookingDetails with no arguments, and returns Unit.
 */
package se.soltador.app.repository.mybookings

internal suspend fun MyBookingsRepository.getBookingDetails() {
    apiService.getBookingDetails()
}

/*
 * Forwards to apiService.cancelBooking; the extension returns Unit, not the call's result.
 */
package se.soltador.app.repository.mybookings

internal suspend fun MyBookingsRepository.cancelBooking() {
    apiService.cancelBooking()
}

/*
 * Forwards to apiService.deleteReview; the extension returns Unit, not the call's result.
 */
package se.soltador.app.repository.mybookings

internal suspend fun MyBookingsRepository.deleteReview() {
    apiService.deleteReview()
}

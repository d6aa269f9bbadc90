/*
 * Returns whatever apiService.fetchFinishedBookings returns, with its type inferred from that
 * call.
 */
package se.soltador.app.repository.mybookings

internal suspend fun MyBookingsRepository.getFinishedBookings() = apiService.fetchFinishedBookings()

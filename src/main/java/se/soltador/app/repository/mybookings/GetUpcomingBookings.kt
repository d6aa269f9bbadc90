package se.soltador.app.repository.mybookings

/**
 * This passes the service result through with no workAtLeast wrapper.
 */
internal suspend fun MyBookingsRepository.getUpcomingBookings() = apiService.fetchUpcomingBookings()

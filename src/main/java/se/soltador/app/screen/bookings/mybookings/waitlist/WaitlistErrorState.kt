package se.soltador.app.screen.bookings.mybookings.waitlist

/** Which error the waitlist screen shows: none, a waitlist-specific one, or any other failure. */
enum class WaitlistErrorState {
    NONE,
    WAITLIST,
    OTHER
}

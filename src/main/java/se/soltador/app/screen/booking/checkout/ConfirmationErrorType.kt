package se.soltador.app.screen.booking.checkout

/**
 * The kinds of booking errors that checkout analytics reports by name.
 */
enum class ConfirmationErrorType {
    BACKEND,
    TIME_SLOT_NOT_AVAILABLE,
    QLIRO_PAYMENT_ON_HOLD,
}

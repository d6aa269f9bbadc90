package se.soltador.app.screen.booking.v2.swish.model

/**
 * Sealed marker for payment-start replies, so a when over it can be exhaustive.
 */
sealed interface InitiateSwishResponse

package se.soltador.app.screen.booking.checkout.swish.model

// Common type of the responses that start a Swish payment
sealed interface InitiateSwishResponse

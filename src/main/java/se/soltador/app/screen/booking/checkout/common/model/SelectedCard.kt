package se.soltador.app.screen.booking.checkout.common.model

/**
 * A gift or wellness card already applied to the checkout, named by its code; the card list
 * marks these as selected.
 */
data class SelectedCard(val code: String)
